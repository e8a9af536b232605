package ru.zalleno.droper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.ColorPalette;
import ru.zalleno.droper.util.Prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The note editor: list items, list and text modes, the note's options (jobs 3, 5, 6). */
public class EditorTest extends AppTest {
    private MainActivity activity;

    @Before
    public void start() {
        legal();
    }

    static List<View> rows(MainActivity activity) {
        RecyclerView list = view(activity, R.id.recycler_view);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.doneCheckBox) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<String> texts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) {
            String text = ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
            texts.add(((CheckBox) row.findViewById(R.id.doneCheckBox)).isChecked() ? text + "+" : text);
        }
        return texts;
    }

    static void check(MainActivity activity, int row) {
        click(rows(activity).get(row).findViewById(R.id.doneCheckBox));
    }

    private void items(String... items) {
        activity = launch();
        for (String item : items) type(footer(activity), item, "\n");
    }

    @Test
    public void listItemsAreTypedCheckedEditedAndDeleted() {
        Prefs.putBoolean(context, "strikeThrough", true);
        items("milk", "bread");
        type(footer(activity), "  ", "\n");
        type(footer(activity), "eggs");
        assertEquals(Arrays.asList("milk", "bread"), texts(activity));
        assertEquals("eggs", footer(activity).getText().toString());

        check(activity, 0);
        TextView milk = rows(activity).get(0).findViewById(android.R.id.text1);
        assertTrue((milk.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(Arrays.asList("milk+", "bread"), texts(activity));

        click(rows(activity).get(1).findViewById(R.id.container));
        AlertDialog edit = (AlertDialog) dialog();
        EditText field = (EditText) shadowOf(edit).getView();
        assertEquals("bread", field.getText().toString());
        field.setText(" rye bread ");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("milk+", "rye bread"), texts(activity));
    }

    @Test
    public void strikeThroughOnlyWhenSet() {
        items("milk");
        check(activity, 0);
        TextView milk = rows(activity).get(0).findViewById(android.R.id.text1);
        assertEquals(0, milk.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void checkedItemsMoveDownAndBackUp() {
        Prefs.putBoolean(context, "moveItemsDownAfterCheck", true);
        items("a", "b", "c");
        check(activity, 2);
        check(activity, 0);
        assertEquals(Arrays.asList("b", "a+", "c+"), texts(activity));
        check(activity, 2);
        assertEquals(Arrays.asList("b", "c", "a+"), texts(activity));
        check(activity, 1);
        assertEquals(Arrays.asList("b", "c+", "a+"), texts(activity));
    }

    @Test
    public void checkedStaysInPlaceWithoutMoving() {
        items("a", "b");
        check(activity, 0);
        assertEquals(Arrays.asList("a+", "b"), texts(activity));
    }

    @Test
    public void longPressOnDeleteRemovesCheckedItems() {
        items("a", "b", "c", "d");
        check(activity, 0);
        check(activity, 1);
        check(activity, 3);
        View delete = view(activity, R.id.delButton);
        delete.performLongClick();
        idle();
        assertEquals(Arrays.asList("c"), texts(activity));
    }

    @Test
    public void modesTurnItemsIntoTextAndBack() {
        items("a", "b");
        type(footer(activity), "c");
        click(view(activity, R.id.textRadioButton));
        assertEquals(new ArrayList<String>(), texts(activity));
        assertEquals("a\nb\nc", footer(activity).getText().toString());
        assertEquals("Note", footer(activity).getHint().toString());
        assertEquals(View.GONE, view(activity, R.id.fakeCheckBox).getVisibility());

        type(footer(activity), "\n\nd");
        assertEquals(new ArrayList<String>(), texts(activity));
        click(view(activity, R.id.listRadioButton));
        assertEquals(Arrays.asList("a", "b", "c", "", "d"), texts(activity));
        assertEquals("", footer(activity).getText().toString());
        assertEquals(View.VISIBLE, view(activity, R.id.fakeCheckBox).getVisibility());
    }

    @Test
    public void optionsAreSetAndRemembered() {
        activity = launch();
        click(view(activity, R.id.ongoingButton));
        click(view(activity, R.id.priorityButton));
        assertTrue(Prefs.getBoolean(context, "ongoing_state", false));
        assertTrue(Prefs.getBoolean(context, "priority_state", false));

        shadowOf(activity).clickMenuItem(R.id.action_choose_icon);
        idle();
        ListView icons = ((AlertDialog) dialog()).getListView();
        shadowOf(icons).performItemClick(2);
        idle();
        assertEquals("Star", Prefs.getString(context, "icon_string", null));
        shadowOf(activity).clickMenuItem(R.id.action_choose_icon);
        idle();
        int marked = ((AlertDialog) dialog()).getListView().getCheckedItemPosition();
        assertTrue("marked " + marked, marked == ListView.INVALID_POSITION || marked == 2);
        dialog().dismiss();

        shadowOf(activity).clickMenuItem(R.id.action_choose_color);
        idle();
        android.view.ViewGroup swatches = (android.view.ViewGroup) shadowOf((AlertDialog) dialog()).getView();
        click(swatches.getChildAt(3));
        assertEquals(3, Prefs.getInt(context, "color_index", 0));
        assertEquals(ColorPalette.getInstance().resolveColor(activity, 3), activity.getWindow().getStatusBarColor());

        ToggleButton alarm = view(activity, R.id.alarmButton);
        click(alarm);
        assertFalse(alarm.isChecked());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(alarm.isChecked());
        click(alarm);
        assertTrue(alarm.isChecked());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(alarm.isChecked());
        click(alarm);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(alarm.isChecked());

        activity.finish();
        MainActivity next = launch();
        assertTrue(((ToggleButton) view(next, R.id.ongoingButton)).isChecked());
        assertTrue(((ToggleButton) view(next, R.id.priorityButton)).isChecked());
    }

    @Test
    public void statusBarKeepsItsColourWhenThatIsOff() {
        Prefs.putBoolean(context, "colorStatusBar", false);
        activity = launch();
        int before = activity.getWindow().getStatusBarColor();
        shadowOf(activity).clickMenuItem(R.id.action_choose_color);
        idle();
        click(((android.view.ViewGroup) shadowOf((AlertDialog) dialog()).getView()).getChildAt(4));
        assertEquals(4, Prefs.getInt(context, "color_index", 0));
        assertNotEquals(ColorPalette.getInstance().resolveColor(activity, 4), activity.getWindow().getStatusBarColor());
        assertEquals(before, activity.getWindow().getStatusBarColor());
    }
}
