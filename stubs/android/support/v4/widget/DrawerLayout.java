// Stand-in for the support library's drawer layout: the first child is the content, the second
// the drawer, shown over the content while open. A tap beside the open drawer closes it and does
// not reach the content.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View drawer() {
        return getChildAt(1);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public boolean isOpen() {
        return drawer().getVisibility() == VISIBLE;
    }

    public void open() {
        if (isOpen()) return;
        drawer().setVisibility(VISIBLE);
        for (DrawerListener listener : listeners) listener.onDrawerOpened(drawer());
    }

    private boolean beside(MotionEvent event) {
        return isOpen() && (event.getX() < drawer().getLeft() || event.getX() >= drawer().getRight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && beside(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && beside(event)) closeDrawers();
        return isOpen() || super.onTouchEvent(event);
    }

    public void closeDrawers() {
        if (!isOpen()) return;
        drawer().setVisibility(GONE);
        for (DrawerListener listener : listeners) listener.onDrawerClosed(drawer());
    }
}
