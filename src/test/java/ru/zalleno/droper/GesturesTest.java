package ru.zalleno.droper;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.adapters.CheckListModel;
import ru.zalleno.droper.pro.R;

import static org.junit.Assert.assertEquals;
import static ru.zalleno.droper.EditorTest.rows;
import static ru.zalleno.droper.EditorTest.texts;

/** Reordering by the drag handle, swipe to remove and undo (job 4). */
public class GesturesTest extends AppTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        legal();
        activity = launch();
        for (String item : new String[]{"a", "b", "c"}) type(footer(activity), item, "\n");
        list = view(activity, R.id.recycler_view);
    }

    private float middle(int row) {
        View view = rows(activity).get(row);
        return view.getTop() + view.getHeight() / 2f;
    }

    /** A finger from (x0, y0) to (x1, y1) on the list, in steps. */
    private void gesture(float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    private float handle() {
        View handle = rows(activity).get(0).findViewById(R.id.drag_handle);
        return handle.getLeft() + handle.getWidth() / 2f;
    }

    @Test
    public void dragByTheHandleReorders() {
        gesture(handle(), middle(0), handle(), middle(2));
        assertEquals(Arrays.asList("b", "c", "a"), texts(activity));
        gesture(handle(), middle(2), handle(), 1);
        assertEquals(Arrays.asList("a", "b", "c"), texts(activity));
    }

    @Test
    public void swipeRemovesAndUndoBringsBack() {
        View undo = view(activity, R.id.undoButton);
        float width = list.getWidth();
        gesture(width * 0.9f, middle(1), width * 0.1f, middle(1));
        assertEquals(Arrays.asList("a", "c"), texts(activity));
        assertEquals(View.VISIBLE, undo.getVisibility());
        click(undo);
        assertEquals(Arrays.asList("a", "b", "c"), texts(activity));
        assertEquals(View.INVISIBLE, undo.getVisibility());

        gesture(width * 0.3f, middle(2), width * 0.95f, middle(2));
        assertEquals(Arrays.asList("a", "b"), texts(activity));
        later(3000);
        assertEquals(View.INVISIBLE, undo.getVisibility());
    }

    @Test
    public void shortSwipeOrSwipeOnTheHandleRemovesNothing() {
        float width = list.getWidth();
        gesture(width * 0.9f, middle(1), width * 0.6f, middle(1));
        gesture(handle(), middle(1), width * 0.9f, middle(1));
        assertEquals(Arrays.asList("a", "b", "c"), texts(activity));
        assertEquals(View.INVISIBLE, view(activity, R.id.undoButton).getVisibility());
    }

    @Test
    public void undoAfterTheListShrankAppends() {
        CheckListModel model = new CheckListModel();
        for (int i = 0; i < 3; i++) model.addItem(new CheckListModel.CheckItem(i, "item" + i));
        model.removeItem(1);
        assertEquals(1, model.commitPending());
        assertEquals("item1", model.getCheckItem(1).getText());
        assertEquals(-1, model.commitPending());
        model.removeItem(2);
        model.clear();
        assertEquals(0, model.commitPending());
        assertEquals("item2", model.getCheckItem(0).getText());
    }
}
