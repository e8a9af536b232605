package ru.zalleno.droper.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import ru.zalleno.droper.util.PlayStore;
import ru.zalleno.droper.util.Prefs;

/**
 * Asks for a rating when leaving the main screen. Either answer stores "show_rate_dialog" as
 * false, so it is asked once; rating opens the store listing.
 */
public class RateDialog extends DialogFragment {

    public static RateDialog newInstance() {
        return new RateDialog();
    }

    public String getLogTag() {
        return "RateDialog";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Do you like the app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Prefs.putBoolean(getActivity(), "show_rate_dialog", false);
                        PlayStore.openListing(getActivity());
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Prefs.putBoolean(getActivity(), "show_rate_dialog", false);
                    }
                })
                .create();
    }
}
