// Stand-in for the material dialogs library's dialog and its builder, on the framework's
// AlertDialog: a title, a positive and a negative button, and a callback for the positive one.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int title;
        private CharSequence positive;
        private CharSequence negative;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positive = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negative = text;
            return this;
        }

        /** Called when the positive button is pressed. */
        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        /** Builds and shows the dialog. */
        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setButton(BUTTON_POSITIVE, positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (onPositive != null) onPositive.onClick(dialog, DialogAction.POSITIVE);
                }
            });
            dialog.setButton(BUTTON_NEGATIVE, negative, (DialogInterface.OnClickListener) null);
            dialog.show();
            return dialog;
        }
    }
}
