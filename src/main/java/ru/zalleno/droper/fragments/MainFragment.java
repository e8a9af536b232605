/*
 * Edits one note as either a checklist or free text and, on drop, stores it, shows it as a
 * notification and reschedules its alarm. When arguments are present, onCreate loads an existing
 * note's items, icon, color, alarm, mode and header text, and onCreateView reads its id; otherwise
 * notificationId stays -1, which marks a note not yet stored. onViewCreated wraps the checklist
 * adapter in drag-drop, swipe and header adapters, and the header shares headerState and
 * headerData with the header listener here. Switching modes moves text between the header body and
 * the checklist. Dialogs report back through onActivityResult using the request codes below.
 */
package ru.zalleno.droper.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import java.util.ArrayList;

import ru.zalleno.droper.DroperLog;
import ru.zalleno.droper.activities.CustomFragmentLoaderActivity;
import ru.zalleno.droper.adapters.CheckListModel;
import ru.zalleno.droper.adapters.CheckListModel.CheckItem;
import ru.zalleno.droper.adapters.DraggableAdapter;
import ru.zalleno.droper.adapters.HeaderFooterAdapter;
import ru.zalleno.droper.dialogs.ColorPickerDialog;
import ru.zalleno.droper.dialogs.EditTextDialog;
import ru.zalleno.droper.dialogs.IconDialog;
import ru.zalleno.droper.dialogs.ReminderDialog;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.receivers.RebootAndUpdateEventReceiver;
import ru.zalleno.droper.util.AlarmScheduler;
import ru.zalleno.droper.util.ColorPalette;
import ru.zalleno.droper.util.DateUtils;
import ru.zalleno.droper.util.IconResolver;
import ru.zalleno.droper.util.IdGenerator;
import ru.zalleno.droper.util.Note;
import ru.zalleno.droper.util.Notifications;
import ru.zalleno.droper.util.Prefs;
import ru.zalleno.droper.util.AppInfo;

/**
 * Registered with DraggableAdapter as its ItemActionListener, so item clicks, swipes and check
 * changes in the list arrive in the three callbacks further down.
 */
public class MainFragment extends LicenseFragment implements DraggableAdapter.ItemActionListener{
    /**
     * Each dialog is given one of these codes through setTargetFragment, and onActivityResult
     * switches on the code to apply that dialog's result.
     */
    public static final int REQUEST_EDIT_ONE = 0;
    public static final int REQUEST_CHOOSE_ICON = 1;
    public static final int REQUEST_PICK_COLOR = 2;
    public static final int REQUEST_PICK_ALARM = 3;

    /**
     * Keys of the arguments bundle, read in onCreate and onCreateView. ICON is also the extra key
     * read from the icon dialog's result.
     */
    private static final String ITEMS_LIST = "itemsList";
    private static final String ALARM     = "alarm";
    public  static final String ICON      = "icon";
    private static final String COLOR     = "color";
    private static final String ONGOING   = "ongoing";
    private static final String PRIORITY  = "priority";
    private static final String NOTE_ID   = "id";
    private static final String NOTE_TYPE = "type";
    private static final String SIMPLE_TEXT = "simpleText";

    /**
     * Created in onCreate and used only to post and cancel hideUndoRunnable.
     */
    private Handler               handler;
    private Menu                  menu;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerViewSwipeManager swipeManager;
    private RecyclerViewTouchActionGuardManager touchActionGuardManager;
    private CheckListModel        checkListModel;
    private RecyclerView.Adapter  adapter;
    private DraggableAdapter      draggableAdapter;
    private RecyclerView          recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private HeaderFooterAdapter   headerFooterAdapter;
    private ToggleButton          ongoingButton, priorityButton, alarmButton;
    private ImageButton           undoButton;

    private String                icon;
    private int                   colorIndex;
    /**
     * -1 means no alarm. A past time is turned into -1 when loaded from arguments and is saved as
     * -1.
     */
    private long                  alarmTime;
    /**
     * Stays UNDEFINED until restoreMode or a header switch sets it. It decides the saved note type
     * and whether flushListItem acts.
     */
    private Mode                  mode;

    /**
     * Notification options
     */

    private int      notificationId;
    /**
     * True from onCreate until the first onResume of a note opened without arguments. Because the
     * instance is retained, onCreate does not run again, so only the first view gets the header's
     * editing flag.
     */
    private boolean  firstRun;

    /**
     * Header state
     */

    private final HeaderFooterAdapter.HeaderState headerState = new HeaderFooterAdapter.HeaderState();
    /**
     * Shared by reference with HeaderFooterAdapter. title holds the text-mode body or the
     * list-mode entry being typed, so changes here reach the header on the next notify.
     */
    private final HeaderFooterAdapter.HeaderData  headerData  = new HeaderFooterAdapter.HeaderData();

    /**
     * Listeners
     */

    private HeaderFooterAdapter.HeaderListener headerListener = new HeaderFooterAdapter.HeaderListener() {
        // Text to list: each line of the body becomes a checklist item, the body is cleared and
        // the header is redrawn.
        @Override public void onListSelected() {
            hideUndo();
            setListMode();
            addLines(headerData.title);
            headerData.title = "";
            headerFooterAdapter.getWrappedAdapter().notifyDataSetChanged();
        }

        // List to text: any typed entry is first added as an item, then all items are joined into
        // the body. flushListItem must run before setTextMode because it only acts in LIST mode.
        @Override public void onTextSelected() {
            hideUndo();
            flushListItem();
            setTextMode();
            headerData.title = collectText();
            headerFooterAdapter.getWrappedAdapter().notifyDataSetChanged();
        }

        // The edit reported as the title goes to headerState.content, which saveCurrentNote stores
        // as the note title.
        @Override public void onTitleChanged(String content) {
            headerState.content = content;
        }

        @Override public void onContentChanged(String content) {
            headerData.title = content;
        }

        // In list mode Enter appends the header text as an item. The text is not cleared here and
        // is not checked for being empty.
        @Override public void onEnterPressed() {
            if (headerState.mode == Mode.LIST) {
                addTextItem(headerData.title);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
            switch (buttonView.getId()) {
                case R.id.ongoingButton:
                    // Persisted so that the next new note starts with the last chosen state, read
                    // back in onCreateView.
                    Prefs.putBoolean(getActivity(), "ongoing_state", isChecked);
                    break;
                case R.id.priorityButton:
                    Prefs.putBoolean(getActivity(), "priority_state", isChecked);
                    break;
                case R.id.alarmButton:
                    // The button state only changes once the reminder dialog returns a result.
                    setAlarmChecked(!isChecked);
                    // The dialog opens on the current alarmTime, which is -1 when no alarm is set.
                    ReminderDialog dialog = ReminderDialog.newInstance(alarmTime);
                    dialog.setTargetFragment(MainFragment.this, REQUEST_PICK_ALARM);
                    dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
                    break;
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Removes every item whose isChecked is true. The index advances only when nothing was
        // removed, because a removal shifts the next item into slot i. For example, [checked,
        // checked, open] removes at 0 twice and then steps past the open item.
        private void removeUnchecked() {
            for (int i = 0; i < checkListModel.size(); ) {
                if (checkListModel.getCheckItem(i).isChecked()) {
                    checkListModel.removeItem(i);
                } else {
                    i++;
                }
            }
        }

        @Override public boolean onLongClick(View v) {
            switch (v.getId()) {
                // A long press on delete clears the checked items but leaves the note open and
                // unsaved.
                case R.id.delButton:
                    removeUnchecked();
                    draggableAdapter.notifyDataSetChanged();
                    return true;

                case R.id.dropButton:
                    // Forcing -1 makes saveNote insert a new note, so a long press on drop stores
                    // a copy and leaves the opened note unchanged. The press is consumed, so the
                    // release does not drop the copy a second time.
                    notificationId = -1;
                    saveCurrentNote();
                    resetAlarm();
                    getActivity().finishAndRemoveTask();
                    return true;

                default:
                    return false;
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        private Toast       hintToast;
        private Handler     hintHandler;
        // True between the first tap and the hint firing one second later; a tap during that
        // window counts as the second tap.
        boolean       pending = false;
        private Runnable    showHint = new Runnable() {
            @Override public void run() {
                // Clearing pending here means that a tap after the hint starts a new window
                // instead of deleting.
                pending = false;
                hintToast = Toast.makeText(getActivity(), R.string.double_tap_to_delete, Toast.LENGTH_SHORT);
                hintToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                hintToast.show();
            }
        };

        // Stops a queued hint and closes one already shown, so no hint appears after the delete.
        private void cancelHint() {
            if (hintHandler != null) hintHandler.removeCallbacks(showHint);
            if (hintToast   != null) hintToast.cancel();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.delButton:
                    // A second tap within the delay deletes the note; otherwise a hint is shown.
                    if (!pending) {
                        pending = true;
                        // Only the first tap posts; it returns before finishing the activity.
                        hintHandler = new Handler();
                        hintHandler.postDelayed(showHint, 1000L);
                        return;
                    } else {
                        cancelHint();

                        // Cancels the alarm, removes the stored note and dismisses its
                        // notification, all keyed by notificationId, which is -1 for a note never
                        // stored.
                        AlarmScheduler.cancel(getActivity(), notificationId);
                        getApp().getStore().removeNote(notificationId);
                        Notifications.dismissAndRefresh(getActivity(), notificationId);
                    }
                    getActivity().finishAndRemoveTask();
                    break;
                case R.id.dropButton:
                    saveCurrentNote();
                    resetAlarm();
                    getActivity().finishAndRemoveTask();
                    break;
                case R.id.undoButton:
                    v.setVisibility(View.INVISIBLE);
                    // Hides the button, calls the model's commitPending and redraws the whole
                    // list.
                    checkListModel.commitPending();
                    draggableAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Posted three seconds after each swipe by onItemSwiped.
     */
    private Runnable hideUndoRunnable = new Runnable() {
        @Override public void run() {
            hideUndo();
        }
    };

    /* Utils */

    public enum Mode { UNDEFINED, TEXT, LIST }

    /**
     * Splits on '\n' and adds one item per line. Lines ended by a newline are trimmed and a blank
     * line still becomes an empty item, while the final segment is added untrimmed and only if
     * non-empty. Example: "a\n\nb" gives "a", "" and "b"; "a\n" gives only "a".
     */
    private void addLines(String input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.length(); ++i) {
            if (input.charAt(i) != '\n') {
                sb.append(input.charAt(i));
            } else {
                checkListModel.addItem(new CheckItem(IdGenerator.getInstance().next(), sb.toString().trim()));
                sb = new StringBuilder();
            }
        }
        if (sb.length() != 0) {
            checkListModel.addItem(new CheckItem(IdGenerator.getInstance().next(), sb.toString()));
        }
        draggableAdapter.notifyDataSetChanged();
    }

    /**
     * notificationId of -1 means the note has no stored row yet, so it is inserted; otherwise the
     * existing row is updated.
     */
    private void saveNote(Note note) {
        if (notificationId == -1) {
            createNote(note);

        } else {
            updateNote(note);
        }
    }

    /**
     * Detaching the listener keeps a programmatic change from reopening the reminder dialog.
     */
    private void setAlarmChecked(boolean checked) {
        alarmButton.setOnCheckedChangeListener(null);
        alarmButton.setChecked(checked);
        alarmButton.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Removes newlines, trims and appends at the end, so the insert notification targets the last
     * index, size minus one.
     */
    private void addTextItem(String text) {
        String txt = text.replaceAll("\n", "").trim();
        checkListModel.addItem(new CheckItem(
                IdGenerator.getInstance().next(), txt));
        draggableAdapter.notifyItemInserted(checkListModel.size() - 1);
    }

    private void createNote(Note note) {
        // The store's returned id becomes notificationId, the key later used for the notification
        // and the alarm.
        notificationId = getApp().getStore().insertNote(note);
        DroperLog.log("New notificationId: " + notificationId);
    }

    private void updateNote(Note note) {
        // When the store's update returns 0, the note is inserted as new and notificationId
        // changes to the new id.
        if (getApp().getStore().updateNote(notificationId, note) == 0) {
            createNote(note);
        } else {
            DroperLog.log("Update notificationId: " + notificationId);
        }
    }

    /**
     * Joins the item texts with newlines, empties the list and trims the result. For example,
     * items "a" and "b" give "a\nb"; an empty list gives "" and nothing is cleared.
     */
    private String collectText() {
        if (checkListModel.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < checkListModel.size(); ++i) {
                sb.append(checkListModel.getCheckItem(i).getText());
                sb.append('\n');
            }
            checkListModel.clear();
            draggableAdapter.notifyDataSetChanged();
            return sb.toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Cancels any alarm under the current id and schedules one only for a future time. Callers run
     * it after saveCurrentNote so that a newly inserted note's id is used.
     */
    private void resetAlarm() {
        AlarmScheduler.cancel(getActivity(), notificationId);
        if (!DateUtils.isPast(alarmTime)) {
            AlarmScheduler.schedule(getActivity(), alarmTime, notificationId);
        }
    }

    private void saveCurrentNote() {
        // The entry still being typed in list mode is added first, so it is saved with the items.
        flushListItem();
        boolean hideChecked = Prefs.getBoolean(getActivity(), "deleteAllCheckedItems", false);
        boolean moveItems   = Prefs.getBoolean(getActivity(), "moveItemsDownAfterDrop", false);
        // The two preferences are passed to the model, which decides from them how checked items
        // are written.
        ArrayList<ContentValues> items = checkListModel.toContentValues(hideChecked, moveItems);

        Note note = new Note();
        note.setTitle(headerState.content.trim());
        note.setText(headerData.title.trim());
        note.setItems(items);
        note.setType(mode == Mode.LIST ? Note.NoteType.LIST : Note.NoteType.TEXT);
        note.setOngoing(ongoingButton.isChecked());
        note.setPriority(priorityButton.isChecked());
        note.setColor(colorIndex);
        // A time already past is stored as -1, meaning no alarm.
        note.setAlarm(DateUtils.isPast(alarmTime) ? -1L : alarmTime);
        note.setIcon(icon);
        note.setTimestamp(DateUtils.now());
        saveNote(note);

        // The id is set only after saveNote, because an insert or a failed update changes
        // notificationId.
        note.setId(notificationId);
        Notifications.showNote(getActivity(), note);
    }

    private void flushListItem() {
        // Acts only in list mode and only on non-blank text; the text is trimmed, stripped of
        // newlines and then cleared.
        if (mode == Mode.LIST && headerData.title.trim().length() > 0) {
            checkListModel.addItem(new CheckItem(IdGenerator.getInstance().next(),
                    headerData.title.trim().replaceAll("\n", "")));
            headerData.title = "";
        }
    }

    private void showUndo() {
        // undoButton is null until onCreateView runs, so these checks let the callbacks run before
        // the view exists.
        if (undoButton != null) {
            undoButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideUndo() {
        if (undoButton != null) {
            undoButton.setVisibility(View.INVISIBLE);
        }
    }

    /* DraggableAdapter.ItemActionListener */

    @Override public void onItemClick(int position) {
        // The dialog receives the item's id rather than its position, and onActivityResult finds
        // the item by that id under REQUEST_EDIT_ONE.
        CheckItem checkItem = checkListModel.getCheckItem(position);
        EditTextDialog dialog = EditTextDialog.newInstance(checkItem.getId(), checkItem.getText());
        dialog.setTargetFragment(this, REQUEST_EDIT_ONE);
        dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
    }

    @Override public void onItemSwiped(int position) {
        showUndo();
        // Each swipe cancels the pending hide, so the undo button stays for three seconds after
        // the latest swipe.
        cancelHideUndo();
        handler.postDelayed(hideUndoRunnable, 3000L);
    }

    /**
     * Stores the checked state, and reorders only when moveItemsDownAfterCheck is on. A checked
     * item moves just before the first checked item below it, or to the end; for example, checking
     * A in [A, B, C✓] moves it to 1, giving [B, A✓, C✓]. An unchecked item moves just after the
     * nearest unchecked item above it, or to 0; for example, unchecking C in [A, B✓, C] gives [A,
     * C, B✓].
     */
    @Override public void onItemChecked(int position, boolean isChecked) {
        checkListModel.getCheckItem(position).setChecked(isChecked);
        if (!Prefs.getBoolean(getActivity(), "moveItemsDownAfterCheck", false)) return;

        int newPosition = 0;
        if (isChecked) {
            int last = checkListModel.size() - 1;
            newPosition = last;
            for (int i = position + 1; i < checkListModel.size(); ++i) {
                if (checkListModel.getCheckItem(i).isChecked()) {
                    newPosition = i - 1;
                    break;
                }
            }
        } else {
            for (int i = position - 1; i >= 0 ; --i) {
                if (!checkListModel.getCheckItem(i).isChecked()) {
                    newPosition = i + 1;
                    break;
                }
            }
        }

        if (position != newPosition) {
            checkListModel.moveItem(position, newPosition);
            draggableAdapter.notifyItemMoved(position, newPosition);
        }
    }

    /* Public routines */

    public void applyStatusBarColor(Activity activity) {
        // Defaults to on, so the status bar is tinted unless the user has turned colorStatusBar
        // off.
        if (Prefs.getBoolean(activity, "colorStatusBar", true)) {
            activity.getWindow().setStatusBarColor(ColorPalette.getInstance().resolveColor(activity, colorIndex));
        }
    }

    public void checkAppVersion(Context context) {
        // With no stored version the default "0" differs, so a first start counts as a change. Any
        // difference stores the new name and runs the receiver's onReceive with a null intent.
        String prevVersion = Prefs.getString(context, "app_version", "0");
        String currentVersion = AppInfo.getVersionName(context);
        if (prevVersion.compareTo(currentVersion) != 0) {
            Prefs.putString(context, "app_version", currentVersion);
            new RebootAndUpdateEventReceiver().onReceive(context, null);
        }
    }

    public void setMode(Mode mode) {
        // UNDEFINED, like LIST, falls through to list mode.
        switch (mode) {
            case TEXT: setTextMode(); break;
            case LIST:
            default:   setListMode(); break;
        }
    }

    public void cancelHideUndo() {
        if (handler != null) {
            handler.removeCallbacks(hideUndoRunnable);
        }
    }

    public void restoreMode() {
        // A new note with no mode opens as a list; every other case goes through setMode.
        if (notificationId == -1 && this.mode == Mode.UNDEFINED) {
            setListMode();
        } else {
            setMode(this.mode);
        }
    }

    public void setTextMode() {
        // Only sets state; callers redraw the header. restoreMode runs before the list is first
        // drawn.
        this.mode = Mode.TEXT;

        headerState.mode = Mode.TEXT;
        headerData.visible = false;
        headerData.hint = getString(R.string.note);
    }

    public void setListMode() {
        this.mode = Mode.LIST;

        headerState.mode = Mode.LIST;
        headerData.visible = true;
        headerData.hint = getString(R.string.new_list_item);
    }

    /* Overrides */

    @Override public String getScreenName() {
        return "MainFragment";
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results may arrive after the fragment is detached, and every case below needs the
        // activity.
        if (getActivity() == null) return;

        switch (requestCode) {
            case REQUEST_EDIT_ONE:
                // The item is matched by id. If no item has that id, position stays 0 and the
                // first row is only redrawn.
                int id = data.getIntExtra("editable_id", -1);
                String newText = data.getStringExtra("editable_text").trim();
                int position = 0;
                for (int i = 0; i < checkListModel.size(); ++i) {
                    if (checkListModel.getCheckItem(i).getId() == id) {
                        checkListModel.getCheckItem(i).setText(newText);
                        position = i;
                        break;
                    }
                }
                draggableAdapter.notifyItemChanged(position);
                break;

            case REQUEST_CHOOSE_ICON:
                icon = data.getStringExtra(ICON);
                Prefs.putString(getActivity(), "icon_string", icon);
                // Reruns the menu setup with the menu saved earlier, so the toolbar shows the new
                // icon.
                onPrepareOptionsMenu(menu);
                break;

            case REQUEST_PICK_COLOR:
                // The color picker returns the chosen palette index as its result code.
                colorIndex = resultCode;
                Prefs.putInt(getActivity(), "color_index", colorIndex);
                applyStatusBarColor(getActivity());
                break;

            case REQUEST_PICK_ALARM:
                // Result code 1 sets the alarm and 0 clears it. Any other code changes neither
                // alarmTime nor the button, which the listener had already reset.
                if (resultCode == 1) {
                    alarmTime = data.getLongExtra("alarmTime", -1L);
                    setAlarmChecked(true);
                } else
                if (resultCode == 0) {
                    alarmTime = -1L;
                    setAlarmChecked(false);
                }
                break;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so onCreate and the fields it sets run
        // once, while onCreateView and onViewCreated run again for each new view.
        setRetainInstance(true);

        handler   = new Handler();
        firstRun  = true;
        alarmTime = -1L;
        mode      = Mode.UNDEFINED;
        // Defaults for a new note; icon and color come from the last choices saved in Prefs.
        notificationId = -1;
        icon        = Prefs.getString(getActivity(), "icon_string", getString(R.string.ic_droper_icon));
        colorIndex  = Prefs.getInt(getActivity(), "color_index", 0);
        checkListModel = new CheckListModel();

        if (getArguments() != null) {
            checkListModel.loadValues(getArguments().getParcelableArrayList(ITEMS_LIST));
            icon            = getArguments().getString(MainFragment.ICON);
            colorIndex      = getArguments().getInt(COLOR);
            alarmTime       = getArguments().getLong(ALARM);
            // A past alarm is dropped, so the button opens unchecked.
            if (DateUtils.isPast(alarmTime)) alarmTime = -1L;
            // The type argument must be the exact name of a Mode constant, or Mode.valueOf throws.
            mode            = Mode.valueOf(getArguments().getString(NOTE_TYPE));

            headerState.mode    = mode;
            headerState.content = getArguments().getString("title");
            headerData.title    = getArguments().getString(SIMPLE_TEXT);
        }

        checkAppVersion(getActivity());
        checkLicense();
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu, menu);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.main_fragment, container, false);

        root.findViewById(R.id.dropButton).setOnClickListener(clickListener);
        root.findViewById(R.id.dropButton).setOnLongClickListener(longClickListener);
        ImageButton delButton = (ImageButton) root.findViewById(R.id.delButton);
        delButton.setOnClickListener(clickListener);
        delButton.setOnLongClickListener(longClickListener);
        undoButton = (ImageButton) root.findViewById(R.id.undoButton);
        undoButton.setOnClickListener(clickListener);

        ongoingButton = (ToggleButton) root.findViewById(R.id.ongoingButton);
        ongoingButton.setOnCheckedChangeListener(checkedChangeListener);
        priorityButton = (ToggleButton) root.findViewById(R.id.priorityButton);
        priorityButton.setOnCheckedChangeListener(checkedChangeListener);
        alarmButton = (ToggleButton) root.findViewById(R.id.alarmButton);

        ((ToggleButton)root.findViewById(R.id.ongoingButton)).setChecked(Prefs.getBoolean(getActivity(), "ongoing_state", false));
        ((ToggleButton)root.findViewById(R.id.priorityButton)).setChecked(Prefs.getBoolean(getActivity(), "priority_state", false));
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            // The delete button is shown for a stored note unless the caller passed this key.
            if (!getArguments().containsKey("dontShowDeleteButton")) {
                delButton.setVisibility(View.VISIBLE);
            }

            // The note id is read here rather than in onCreate, so it is read again each time the
            // view is rebuilt.
            notificationId = getArguments().getInt(NOTE_ID);
            // The checked-change listener is already attached, so these values are also written to
            // Prefs as the defaults for the next note.
            ongoingButton.setChecked(getArguments().getBoolean(ONGOING));
            priorityButton.setChecked(getArguments().getBoolean(PRIORITY));

            DroperLog.log("Bundle notificationId: " + notificationId);
        }

        // Reflects alarmTime on the button without opening the reminder dialog.
        setAlarmChecked(!DateUtils.isPast(alarmTime));
        // Only the first view of a new note starts with the header in editing state; onResume then
        // clears firstRun.
        if (getArguments() == null && firstRun) headerState.editing = true;
        applyStatusBarColor(getActivity());
        return root;
    }

    @Override public void onDestroyView() {
        // Releases the touch managers, detaches the RecyclerView and then releases the adapter
        // wrapper chain, so nothing from the old view is kept by the retained fragment.
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }
        if(touchActionGuardManager != null) {
            touchActionGuardManager.release();
            touchActionGuardManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }
        draggableAdapter = null;
        layoutManager    = null;
        super.onDestroyView();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // One bundle serves both activity launches; it carries the fragment class to show.
        Bundle bundle = new Bundle();

        switch (item.getItemId()) {
            case R.id.action_choose_icon: {
                // The icon result comes back under REQUEST_CHOOSE_ICON with the name under the
                // ICON extra.
                IconDialog dialog = IconDialog.newInstance(0, null);
                dialog.setTargetFragment(this, REQUEST_CHOOSE_ICON);
                dialog.show(getFragmentManager(), IconDialog.class.getSimpleName());
                return true;
            }
            case R.id.action_choose_color: {
                ColorPickerDialog dialog = ColorPickerDialog.newInstance(colorIndex, icon);
                dialog.setTargetFragment(this, REQUEST_PICK_COLOR);
                dialog.show(getFragmentManager(), ColorPickerDialog.class.getSimpleName());
                return true;
            }
            case R.id.action_settings:
                // CustomFragmentLoaderActivity shows the fragment class passed under "fragment".
                bundle.putSerializable("fragment", SettingsFragment.class);
                startActivity(new Intent(getActivity(), CustomFragmentLoaderActivity.class).putExtras(bundle));
                return true;
            case R.id.action_about:
                bundle.putSerializable("fragment", AboutFragment.class);
                startActivity(new Intent(getActivity(), CustomFragmentLoaderActivity.class).putExtras(bundle));
                return true;
            default: return false;
        }
    }

    @Override public void onPause() {
        // Stops an unfinished drag before the fragment pauses; dragDropManager is created in
        // onViewCreated.
        dragDropManager.cancelDrag();
        super.onPause();
    }

    @Override public void onPrepareOptionsMenu(Menu menu) {
        // Kept so that onActivityResult can refresh the icon after the icon dialog.
        this.menu = menu;
        MenuItem iconItem = menu.findItem(R.id.action_choose_icon);
        iconItem.setIcon(IconResolver.getInstance(getActivity()).getIconRes(icon));
        // Tints the icon white.
        iconItem.getIcon().setTint(ResourcesCompat.getColor(getResources(), R.color.white, null));
        super.onPrepareOptionsMenu(menu);
    }

    @Override public void onResume() {
        super.onResume();
        // Ends the first-run window for a new note, so later views do not start in editing state.
        if (getArguments() == null && firstRun) {
            firstRun = false;
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is rebuilt on each onViewCreated, so the list, managers and adapters are
        // recreated for the retained model.
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(view.getContext());

        touchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        touchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchActionGuardManager.setEnabled(true);

        dragDropManager = new RecyclerViewDragDropManager();
        swipeManager = new RecyclerViewSwipeManager();

        draggableAdapter = new DraggableAdapter(getActivity(), checkListModel, this);
        // The checklist adapter is wrapped for drag-drop, then for swipe, then by the header
        // adapter. adapter ends as the outermost wrapper, which onDestroyView releases.
        adapter = dragDropManager.createWrappedAdapter(draggableAdapter);
        adapter = swipeManager.createWrappedAdapter(adapter);

        headerFooterAdapter = new HeaderFooterAdapter(adapter, headerListener, headerState, headerData);
        adapter = headerFooterAdapter;

        GeneralItemAnimator itemAnimator = new DraggableItemAnimator();
        // Change animations are off, so redrawing an edited item does not play a change animation.
        itemAnimator.setSupportsChangeAnimations(false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(view.getContext(),
                R.drawable.list_divider_h), true));

        touchActionGuardManager.attachRecyclerView(recyclerView);
        swipeManager.attachRecyclerView(recyclerView);
        dragDropManager.attachRecyclerView(recyclerView);

        // Sets the 150 ms animation for the item moves made by onItemChecked.
        recyclerView.getItemAnimator().setMoveDuration(150);
        // Runs after the header adapter exists, setting the mode, header visibility and hint
        // before the list is first drawn.
        restoreMode();
    }
}
