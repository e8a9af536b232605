package ru.zalleno.droper.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The licence refusal: the message with Retry (result 0) and Quit (result 1).
 */
public class UnlicensedDialog extends MessageDialog {

    public static final int RETRY = 0;
    public static final int QUIT = 1;

    public static UnlicensedDialog newInstance(String message) {
        return withMessage(new UnlicensedDialog(), message);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder()
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResult(RETRY, null);
                    }
                })
                .setNegativeButton("Quit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResult(QUIT, null);
                    }
                })
                .create();
    }
}
