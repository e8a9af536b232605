package ru.zalleno.droper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import ru.zalleno.droper.activities.MainActivity;
import ru.zalleno.droper.adapters.CheckListModel;
import ru.zalleno.droper.pro.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.zalleno.droper.EditorTest.rows;
import static ru.zalleno.droper.EditorTest.texts;

/**
 * Reordering by the drag handle, swipe to remove and undo (job 4), at the end of a list longer
 * than the screen, its items typed one by one into the footer reached by scrolling.
 */
public class GesturesTest extends AppTest {
    private static final List<String> TWELVE = Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l");
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void start() {
        legal();
        activity = launch();
        list = view(activity, R.id.recycler_view);
        for (String item : TWELVE) {
            View footer = (View) footer(activity).getParent();
            for (int i = 0; i < 3 && footer.getBottom() - list.getScrollY() > list.getHeight(); i++) {
                gesture(list.getWidth() / 2f, list.getHeight() * 0.8f, list.getWidth() / 2f, list.getHeight() * 0.2f);
            }
            float y = footer.getTop() + footer.getHeight() / 2f - list.getScrollY();
            gesture(list.getWidth() / 2f, y, list.getWidth() / 2f, y);
            assertTrue(item, footer(activity).hasFocus());
            type(footer(activity), item, "\n");
        }
        assertEquals(TWELVE, texts(activity));
    }

    /** A row's middle on the list as it is scrolled. */
    private float middle(int row) {
        View view = rows(activity).get(row);
        return view.getTop() + view.getHeight() / 2f - list.getScrollY();
    }

    private void gesture(float x0, float y0, float x1, float y1) {
        touch(list, x0, y0, x1, y1);
    }

    private float handle() {
        View handle = rows(activity).get(0).findViewById(R.id.drag_handle);
        return handle.getLeft() + handle.getWidth() / 2f;
    }

    private List<String> lastThree() {
        List<String> texts = texts(activity);
        return texts.subList(texts.size() - 3, texts.size());
    }

    @Test
    public void dragByTheHandleReordersAndTheDropKeepsAll() {
        gesture(handle(), middle(9), handle(), middle(11));
        assertEquals(Arrays.asList("k", "l", "j"), lastThree());
        gesture(handle(), middle(11), handle(), 1);
        assertTrue(texts(activity).indexOf("j") < 9);
        click(view(activity, R.id.dropButton));
        assertEquals(12, App.getInstance().getStore().getActiveNotes().get(0).getItems().size());
    }

    @Test
    public void swipeRemovesAndUndoBringsBack() {
        View undo = view(activity, R.id.undoButton);
        float width = list.getWidth();
        gesture(width * 0.9f, middle(10), width * 0.1f, middle(10));
        assertEquals(Arrays.asList("i", "j", "l"), lastThree());
        assertEquals(View.VISIBLE, undo.getVisibility());
        click(undo);
        assertEquals(TWELVE, texts(activity));
        assertEquals(View.INVISIBLE, undo.getVisibility());

        gesture(width * 0.3f, middle(11), width * 0.95f, middle(11));
        assertEquals(TWELVE.subList(0, 11), texts(activity));
        later(3000);
        assertEquals(View.INVISIBLE, undo.getVisibility());
    }

    @Test
    public void shortSwipeOrSwipeOnTheHandleRemovesNothing() {
        float width = list.getWidth();
        gesture(width * 0.9f, middle(10), width * 0.6f, middle(10));
        gesture(handle(), middle(10), width * 0.9f, middle(10));
        assertEquals(TWELVE, texts(activity));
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
