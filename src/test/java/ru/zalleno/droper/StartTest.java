package ru.zalleno.droper;

import android.view.View;

import org.junit.Test;

import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsNewListNote() {
        MainActivity activity = launch();
        assertEquals("", ((android.widget.EditText) view(activity, R.id.titleEditText)).getText().toString());
        assertEquals("New list item", footer(activity).getHint().toString());
        assertTrue(((android.widget.RadioButton) view(activity, R.id.listRadioButton)).isChecked());
        for (int id : new int[]{R.id.ongoingButton, R.id.priorityButton, R.id.alarmButton, R.id.dropButton}) {
            assertEquals(View.VISIBLE, view(activity, id).getVisibility());
        }
        assertEquals(View.GONE, view(activity, R.id.delButton).getVisibility());
    }
}
