package ru.zalleno.droper.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

/**
 * A message with no buttons. The caller dismisses it.
 */
public class MessageDialog extends ResultDialog {

    public static MessageDialog newInstance(String message) {
        return withMessage(new MessageDialog(), message);
    }

    protected static <T extends MessageDialog> T withMessage(T dialog, String message) {
        Bundle args = new Bundle();
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    protected AlertDialog.Builder builder() {
        return new AlertDialog.Builder(getActivity()).setMessage(getArguments().getString("message"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return builder().create();
    }
}
