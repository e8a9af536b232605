// Stand-in for the support library's RecyclerView: a plain vertical list that holds one row view
// per adapter position, laid again after each notify, with decorations drawn over the rows and
// item touch listeners that may take over a gesture from the rows (seeing it in list content
// coordinates, as the rows' tops are). A vertical move that no listener takes scrolls the list.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    public abstract static class LayoutManager {
    }

    /** The list stand-in lays its rows at once, without animations. */
    public abstract static class ItemAnimator {
        public void setMoveDuration(long duration) {
        }
    }

    public abstract static class ItemDecoration {
        public abstract void onDrawOver(Canvas canvas, RecyclerView parent);
    }

    /** Sees every touch on the list first; returning true takes the rest of the gesture. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event);

        void onTouchEvent(RecyclerView list, MotionEvent event);
    }

    /** A row: its view, its position in the list's adapter and in the adapter that bound it. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;
        long itemId;
        Adapter owner;
        int ownerPosition;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** Position in the list's own adapter. */
        public final int getAdapterPosition() {
            return position;
        }

        /** The innermost adapter that bound this row. */
        public Adapter getOwner() {
            return owner;
        }

        /** Position in that adapter. */
        public int getOwnerPosition() {
            return ownerPosition;
        }
    }

    public abstract static class Adapter {
        private final List<Runnable> observers = new ArrayList<>();
        private boolean stableIds;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void setHasStableIds(boolean hasStableIds) {
            stableIds = hasStableIds;
        }

        public boolean hasStableIds() {
            return stableIds;
        }

        public void onViewAttachedToWindow(ViewHolder holder) {
        }

        /** Binds through this adapter, so the row knows who bound it at which position. */
        public final void bind(ViewHolder holder, int position) {
            holder.owner = this;
            holder.ownerPosition = position;
            onBindViewHolder(holder, position);
        }

        public void registerObserver(Runnable observer) {
            observers.add(observer);
        }

        public void unregisterObserver(Runnable observer) {
            observers.remove(observer);
        }

        private void changed() {
            for (Runnable observer : new ArrayList<>(observers)) observer.run();
        }

        public final void notifyDataSetChanged() {
            changed();
        }

        public final void notifyItemInserted(int position) {
            changed();
        }

        public final void notifyItemChanged(int position) {
            changed();
        }

        public final void notifyItemMoved(int from, int to) {
            changed();
        }

        public final void notifyItemRemoved(int position) {
            changed();
        }
    }

    private Adapter adapter;
    private ItemAnimator itemAnimator;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private OnItemTouchListener activeListener;
    private boolean layoutPending;
    private float downX;
    private float lastY;

    private final Runnable layout = new Runnable() {
        @Override
        public void run() {
            layoutPending = false;
            layRows();
        }
    };

    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            if (!layoutPending) {
                layoutPending = true;
                post(layout);
            }
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
    }

    /** The rows are always laid vertically. */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerObserver(observer);
        observer.run();
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.remove(listener);
        if (activeListener == listener) activeListener = null;
    }

    /** The rows in list order. */
    public List<ViewHolder> getHolders() {
        return holders;
    }

    /** The row under a point of this list, or null. */
    public ViewHolder findHolderUnder(float x, float y) {
        for (ViewHolder holder : holders) {
            View v = holder.itemView;
            if (x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Binds every position again, reusing the row of the same view type and, with stable ids, the
     * same id; rows no longer wanted are removed and the rest put in order.
     */
    private void layRows() {
        List<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            int type = adapter.getItemViewType(pos);
            long id = adapter.hasStableIds() ? adapter.getItemId(pos) : -1;
            ViewHolder holder = null;
            for (ViewHolder candidate : old) {
                if (candidate.viewType == type && (!adapter.hasStableIds() || candidate.itemId == id)) {
                    holder = candidate;
                    break;
                }
            }
            if (holder != null) {
                old.remove(holder);
            } else {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            holder.itemId = id;
            holder.position = pos;
            adapter.bind(holder, pos);
            holders.add(holder);
        }
        for (ViewHolder holder : old) removeView(holder.itemView);
        for (int i = 0; i < holders.size(); i++) {
            View v = holders.get(i).itemView;
            if (getChildAt(i) != v) {
                if (v.getParent() == this) removeView(v);
                addView(v, i);
                adapter.onViewAttachedToWindow(holders.get(i));
            }
        }
    }

    /** Rows take their own height; the list is as high as its parent lets it be. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(0, getScrollY());
    }

    /** Keeps the scroll between the first row at the top and the last at the bottom. */
    @Override
    public void scrollTo(int x, int y) {
        int content = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getBottom() + getPaddingBottom();
        super.scrollTo(0, Math.max(0, Math.min(y, content - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        MotionEvent content = inContent(event);
        for (OnItemTouchListener listener : new ArrayList<>(touchListeners)) {
            if (listener.onInterceptTouchEvent(this, content) && !intercept) {
                activeListener = listener;
                intercept = true;
            }
        }
        content.recycle();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            lastY = event.getY();
        }
        float dy = Math.abs(event.getY() - lastY);
        return intercept || event.getActionMasked() == MotionEvent.ACTION_MOVE
                && dy > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dy > Math.abs(event.getX() - downX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (activeListener != null) {
            MotionEvent content = inContent(event);
            activeListener.onTouchEvent(this, content);
            content.recycle();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeListener = null;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // The part of a pixel not scrolled yet is kept for the next move.
            int dy = (int) (lastY - event.getY());
            scrollBy(0, dy);
            lastY -= dy;
        }
        return true;
    }

    private MotionEvent inContent(MotionEvent event) {
        MotionEvent content = MotionEvent.obtain(event);
        content.offsetLocation(0, getScrollY());
        return content;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) decoration.onDrawOver(canvas, this);
    }
}
