package ru.zalleno.droper.dialogs;

import android.app.DialogFragment;
import android.content.Intent;

/**
 * A dialog that answers its target fragment through onActivityResult with the target request code.
 */
public abstract class ResultDialog extends DialogFragment {

    protected void sendResult(int resultCode, Intent data) {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, data);
        }
    }
}
