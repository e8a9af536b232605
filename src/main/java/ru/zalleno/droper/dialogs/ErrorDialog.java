package ru.zalleno.droper.dialogs;

/**
 * A licence check error: the message with Retry (result 0) and Quit (result 1).
 */
public class ErrorDialog extends UnlicensedDialog {

    public static ErrorDialog newInstance(String message) {
        return withMessage(new ErrorDialog(), message);
    }
}
