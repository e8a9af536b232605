package ru.zalleno.droper.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Edits the text of one list item. OK sends "editable_id" and "editable_text"; cancel sends
 * nothing.
 */
public class EditTextDialog extends ResultDialog {

    public static EditTextDialog newInstance(int id, String text) {
        EditTextDialog dialog = new EditTextDialog();
        Bundle args = new Bundle();
        args.putInt("editable_id", id);
        args.putString("editable_text", text);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText editText = new EditText(getActivity());
        editText.setText(getArguments().getString("editable_text"));
        editText.setSelection(editText.length());
        return new AlertDialog.Builder(getActivity())
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendResult(Activity.RESULT_OK, new Intent()
                                .putExtra("editable_id", getArguments().getInt("editable_id"))
                                .putExtra("editable_text", editText.getText().toString()));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
