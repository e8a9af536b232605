/*
 * Shows the settings screen and keeps each checkbox, radio button and switch tied to a stored
 * preference. onCreateView reads each value from Prefs and calls setChecked before attaching the
 * shared checkedChangeListener, so filling in the screen writes nothing back. From then on, each
 * toggle is written to Prefs by that listener. Some toggles also act at once: the theme switch
 * restarts the app, turning recents off offers to clear archived items, the placeholder switch
 * posts or cancels the placeholder notification, and grouping reposts every note through
 * RebootAndUpdateEventReceiver. The placeholder title and content text are saved in checkReady and
 * whenever the placeholder switch changes.
 */
package ru.zalleno.droper.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.callback.MessageListener;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.receivers.RebootAndUpdateEventReceiver;
import ru.zalleno.droper.util.ActiveItemStack;
import ru.zalleno.droper.util.Notifications;
import ru.zalleno.droper.util.Prefs;
import ru.zalleno.droper.util.ThemeUtils;

public class SettingsFragment extends BaseFragment {

    private View emptyLayout;

    private EditText fakeTitleEditText;
    private EditText fakeContentEditText;

    private RadioButton moveToBottomRadioButton;
    private RadioButton deleteAfterDropRadioButton;
    private RadioButton nothingAfterDropRadioButton;

    /**
     * Starts MainActivity with CLEAR_TOP and NEW_TASK, finishes the context if it is an activity,
     * then ends the whole process with status 0. NEW_TASK lets a non-activity context start the
     * activity. Exiting the process means the activity comes up again in a new process.
     */
    public static void restartApp(Context context) {
        Intent mStartActivity = new Intent(context, MainActivity.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mStartActivity);

        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).finish();
        }

        Runtime.getRuntime().exit(0);
    }

    /**
     * Shows the text through the activity only when the activity implements MessageListener;
     * otherwise it does nothing.
     */
    private void setTitle(String title) {
        if (getActivity() instanceof MessageListener)
            ((MessageListener) getActivity()).showMessage(title);
    }

    /**
     * Shows the empty layout when true and removes it from layout (GONE) when false.
     */
    private void updateEmptyLayout(boolean shown) {
        int state = shown ? View.VISIBLE : View.GONE;
        emptyLayout.setVisibility(state);
    }

    private void confirmClearRecents() {
        // Asks before clearing archived items. Only YES clears them; NO just closes the dialog and
        // leaves the archive as it is.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.clear_recents)
                .positiveText("YES")
                .negativeText("NO")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        getApp().getStore().clearArchived();
                    }
                })
                .show();
    }

    /**
     * Stores both fields trimmed, so leading and trailing spaces are never saved.
     */
    private void saveFakeNotification() {
        Prefs.putString(getActivity(), "fakeTitle", fakeTitleEditText.getText().toString().trim());
        Prefs.putString(getActivity(), "fakeContent", fakeContentEditText.getText().toString().trim());
    }

    @Override
    protected boolean checkReady() {
        // The text is saved before the placeholder is reposted, so the new title and content are
        // already stored when it is posted. This happens only while the placeholder setting is on.
        saveFakeNotification();
        if (Prefs.getBoolean(getActivity(), "showFakeNotif", false)) {
            Notifications.postPlaceholder(getActivity());
        }

        return super.checkReady();
    }

    /**
     * One listener serves every control and branches on the view id. Each case writes its key from
     * that button's own checked state, so unchecking a radio button writes false for its key.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            Context c = getActivity();
            switch (buttonView.getId()) {
                case R.id.moveToBottomAfterCheckCheckBox:
                    Prefs.putBoolean(c, "moveItemsDownAfterCheck", isChecked);
                    break;

                case R.id.strikeThroughCheckBox:
                    Prefs.putBoolean(c, "strikeThrough", isChecked);
                    break;

                case R.id.moveToBottomAfterDropRadioButton:
                    Prefs.putBoolean(c, "moveItemsDownAfterDrop", isChecked);
                    break;

                case R.id.deleteAfterDropRadioButton:
                    Prefs.putBoolean(c, "deleteAllCheckedItems", isChecked);
                    break;

                // Checking "nothing" clears both drop keys. Its own unchecking is ignored, because
                // the other button that was checked writes its own key.
                case R.id.nothingAfterDropRadioButton: {
                    if (isChecked) {
                        Prefs.putBoolean(c, "moveItemsDownAfterDrop", false);
                        Prefs.putBoolean(c, "deleteAllCheckedItems", false);
                    }
                } break;

                case R.id.nightModeSwitch: {
                    // Stores 1 for night and 0 otherwise; onCreateView treats only 1 as checked.
                    ThemeUtils.setStoredTheme(c, isChecked ? 1 : 0);
                    restartApp(getActivity());
                } break;

                case R.id.enableRecentsSwitch: {
                    Prefs.putBoolean(c, "enableRecents", isChecked);
                    // The preference is written before the dialog, so answering NO leaves recents
                    // disabled while keeping the archived items.
                    if (!isChecked) {
                        confirmClearRecents();
                    }
                } break;

                case R.id.createFakeNotifModeSwitch: {
                    Prefs.putBoolean(c, "showFakeNotif", isChecked);
                    // Saves the text first so the placeholder posted below follows the newly
                    // stored title and content.
                    saveFakeNotification();
                    updateEmptyLayout(isChecked);
                    if (isChecked)
                        Notifications.postPlaceholder(getActivity());
                    else
                        Notifications.cancelPlaceholder(getActivity());
                } break;

                case R.id.colorStatusBarSwitch: {
                    Prefs.putBoolean(c, "colorStatusBar", isChecked);
                } break;

                case R.id.groupNotificationsSwitch: {
                    Prefs.putBoolean(c, "groupNotes", isChecked);
                    // Cancels every notification, then reuses the reboot receiver with a null
                    // intent to post all active notes again and re-arm their alarms. That receiver
                    // never reads the intent.
                    Notifications.cancelAll(getActivity());
                    (new RebootAndUpdateEventReceiver()).onReceive(getActivity(), null);
                } break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the same fragment instance across configuration changes such as rotation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setTitle(getString(R.string.settings));
        // Runs on every view creation, so each recreation of the view pushes this fragment again.
        ActiveItemStack.getInstance().push(this);

        View root = inflater.inflate(R.layout.settings_fragment, container, false);
        // The notification grouping option is shown only on API 24 and above.
        root.findViewById(R.id.groupLayout).setVisibility(Build.VERSION.SDK_INT >= 24 ? View.VISIBLE : View.GONE);

        emptyLayout = root.findViewById(R.id.emptyLayout);

        // The empty layout's visibility follows the stored placeholder setting, using the same
        // false default as the switch below.
        updateEmptyLayout(Prefs.getBoolean(inflater.getContext(), "showFakeNotif", false));

        ((CheckBox) root.findViewById(R.id.moveToBottomAfterCheckCheckBox)).setChecked(Prefs.getBoolean(inflater.getContext(), "moveItemsDownAfterCheck", false));
        ((CheckBox) root.findViewById(R.id.moveToBottomAfterCheckCheckBox)).setOnCheckedChangeListener(checkedChangeListener);

        ((CheckBox) root.findViewById(R.id.strikeThroughCheckBox)).setChecked(Prefs.getBoolean(inflater.getContext(), "strikeThrough", false));
        ((CheckBox) root.findViewById(R.id.strikeThroughCheckBox)).setOnCheckedChangeListener(checkedChangeListener);

        moveToBottomRadioButton = (RadioButton) root.findViewById(R.id.moveToBottomAfterDropRadioButton);
        deleteAfterDropRadioButton = (RadioButton) root.findViewById(R.id.deleteAfterDropRadioButton);
        nothingAfterDropRadioButton = (RadioButton) root.findViewById(R.id.nothingAfterDropRadioButton);

        moveToBottomRadioButton.setChecked(Prefs.getBoolean(inflater.getContext(), "moveItemsDownAfterDrop", false));
        deleteAfterDropRadioButton.setChecked(Prefs.getBoolean(inflater.getContext(), "deleteAllCheckedItems", false));

        moveToBottomRadioButton.setOnCheckedChangeListener(checkedChangeListener);
        deleteAfterDropRadioButton.setOnCheckedChangeListener(checkedChangeListener);
        nothingAfterDropRadioButton.setOnCheckedChangeListener(checkedChangeListener);

        ((SwitchCompat) root.findViewById(R.id.nightModeSwitch)).setChecked(ThemeUtils.getStoredTheme(getActivity()) == 1);
        ((SwitchCompat) root.findViewById(R.id.nightModeSwitch)).setOnCheckedChangeListener(checkedChangeListener);

        ((SwitchCompat) root.findViewById(R.id.enableRecentsSwitch)).setChecked(Prefs.isRecentsEnabled(getActivity()));
        ((SwitchCompat) root.findViewById(R.id.enableRecentsSwitch)).setOnCheckedChangeListener(checkedChangeListener);

        ((SwitchCompat) root.findViewById(R.id.createFakeNotifModeSwitch)).setChecked(Prefs.getBoolean(inflater.getContext(), "showFakeNotif", false));
        ((SwitchCompat) root.findViewById(R.id.createFakeNotifModeSwitch)).setOnCheckedChangeListener(checkedChangeListener);

        ((SwitchCompat) root.findViewById(R.id.groupNotificationsSwitch)).setChecked(Prefs.getBoolean(inflater.getContext(), "groupNotes", true));
        ((SwitchCompat) root.findViewById(R.id.groupNotificationsSwitch)).setOnCheckedChangeListener(checkedChangeListener);

        ((SwitchCompat) root.findViewById(R.id.colorStatusBarSwitch)).setChecked(Prefs.getBoolean(inflater.getContext(), "colorStatusBar", true));
        ((SwitchCompat) root.findViewById(R.id.colorStatusBarSwitch)).setOnCheckedChangeListener(checkedChangeListener);

        fakeTitleEditText = (EditText) root.findViewById(R.id.fakeTitleEditText);
        fakeContentEditText = (EditText) root.findViewById(R.id.fakeContentEditText);

        // When nothing is stored, the fields fall back to the app name and the tap_to_create
        // string.
        fakeTitleEditText.setText(Prefs.getString(inflater.getContext(), "fakeTitle", getString(R.string.app_name)));
        fakeContentEditText.setText(Prefs.getString(inflater.getContext(), "fakeContent", getString(R.string.tap_to_create)));

        // Turns on menu callbacks so the home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Home acts as a back press and the event is reported as handled; every other item
                // goes to the superclass.
                getActivity().onBackPressed();
            } break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
