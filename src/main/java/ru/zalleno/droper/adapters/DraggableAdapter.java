/*
 * RecyclerView adapter for the advrecyclerview library. It shows a ListModel of checklist rows,
 * lets a row be dragged by its handle, and lets it be swiped sideways to remove it. Library
 * callbacks are passed on to public methods such as bindItem, canDrag and getSwipeAction. A drag
 * reorders the model through moveItem, and a swipe removes an item through SwipeAction. Clicks,
 * check changes and swipes are reported to the ItemActionListener given to the constructor.
 * bindItem casts every item to CheckListModel.CheckItem, so the model must hold only those.
 */
package ru.zalleno.droper.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableSwipeableItemViewHolder;

import ru.zalleno.droper.pro.R;
import ru.zalleno.droper.util.Prefs;
import ru.zalleno.droper.util.ViewHitTest;

public class DraggableAdapter extends RecyclerView.Adapter
        implements DraggableItemAdapter, SwipeableItemAdapter {

    private Context context;
    private ItemActionListener itemListener;
    private ListModel model;

    public DraggableAdapter(Context context, ListModel model, ItemActionListener listener) {
        super();

        this.context = context;
        this.itemListener = listener;
        this.model = model;

        // D&D
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    @Override
    public void onSetSwipeBackground(RecyclerView.ViewHolder holder, int position, int type) {
        setSwipeBackground((ItemHolder) holder, position, type);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's level, which is 0 for a CheckItem. createItemHolder inflates
        // the same layout whatever the type.
        return model.getItem(position).getLevel();
    }

    @Override
    public void onItemDragFinished(int from, int to, boolean inside) {
        // Every row is rebound once the drag ends, whether or not it was dropped inside the list.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return model.getItem(position).getId();
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        Log.d("MyDSItemAdapter", "onMoveItem(fromPosition = " + fromPosition + ", toPosition = " + toPosition + ")");

        if (fromPosition == toPosition) {
            return;
        }

        // The library calls this step by step while the row passes its neighbours, and the model
        // is reordered at each step.
        model.moveItem(fromPosition, toPosition);
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        return getDragState((ItemHolder) holder, position);
    }

    @Override
    public void onItemDragStarted(int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onSwipeItemStarted(RecyclerView.ViewHolder holder, int position) {
        refresh((ItemHolder) holder, position);
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        // Any drop target is accepted.
        return true;
    }

    @Override
    public int onGetSwipeReactionType(RecyclerView.ViewHolder holder, int position, int touchX, int touchY) {
        return getMovementFlags((ItemHolder) holder, position, touchX, touchY);
    }

    @Override
    public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int touchX, int touchY) {
        return canDrag((ItemHolder) holder, position, touchX, touchY);
    }

    @Override
    public SwipeResultAction onSwipeItem(RecyclerView.ViewHolder holder, int position, int result) {
        return getSwipeAction((ItemHolder) holder, position, result);
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.list_item, parent, false);
        return new ItemHolder(itemView, itemListener);
    }

    public void bindItem(ItemHolder holder, int position) {
        CheckListModel.CheckItem item = (CheckListModel.CheckItem) model.getItem(position);

        holder.titleView.setText(item.getText());

        // The strike-through flag is set or cleared on every bind, because a recycled holder may
        // still carry it from another row.
        if (item.isChecked() && Prefs.isStrikeThroughEnabled(context)) {
            holder.titleView.setPaintFlags(holder.titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.titleView.setPaintFlags(holder.titleView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // The listener is detached while the checked state is set. Otherwise this change made by
        // code would fire checkListener and report a check for the recycled row.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isChecked());
        holder.checkBox.setOnCheckedChangeListener(holder.checkListener);
    }

    public void setSwipeBackground(ItemHolder holder, int position, int type) {
    }

    public int getMovementFlags(ItemHolder holder, int position, int touchX, int touchY) {
        // A touch on the drag handle returns 0, so it starts a drag rather than a swipe. A touch
        // anywhere else lets the row be swiped both left and right.
        if (canDrag(holder, position, touchX, touchY))
            return 0;

        return RecyclerViewSwipeManager.REACTION_CAN_SWIPE_BOTH_H;
    }

    public ItemDraggableRange getDragState(ItemHolder holder, int position) {
        return null;
    }

    public void refresh(ItemHolder holder, int position) {
        notifyDataSetChanged();
    }

    public SwipeResultAction getSwipeAction(ItemHolder holder, int position, int result) {
        Log.d("MyDSItemAdapter", "onSwipeItem(position = " + position + ", result = " + result + ")");

        switch (result) {
            // Only swipes left and right build a SwipeAction, which is the only path here that
            // removes an item from the model.
            case RecyclerViewSwipeManager.RESULT_SWIPED_LEFT:
            case RecyclerViewSwipeManager.RESULT_SWIPED_RIGHT:
                return new SwipeAction(DraggableAdapter.this, itemListener, position);
            default:
                // Any other result, such as a cancelled swipe, leaves the model unchanged.
                return new SwipeResultActionDefault();
        }
    }

    public boolean canDrag(ItemHolder holder, int position, int touchX, int touchY) {
        final View containerView = holder.container;
        // The container's left and top plus its translation, rounded to the nearest whole
        // number (e.g. 2.6 gives 3), are subtracted from the touch point before testing
        // dragHandle.
        final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
        final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);

        // The touch point is moved into the container's coordinates before it is tested against
        // the handle. For example, with the container's left at 16 and translation 2.6, offsetX is
        // 19, so touchX 40 is tested as 24.
        return ViewHitTest.isPointInView(holder.dragHandle, touchX - offsetX, touchY - offsetY);
    }

    /**
     * Holds the row's views and its own listeners. The ItemActionListener may be null, and then
     * clicks and checks only update the strike-through.
     */
    public static class ItemHolder extends AbstractDraggableSwipeableItemViewHolder {

        public TextView titleView;

        public CheckBox checkBox;
        public View container;
        public View dragHandle;

        public ItemActionListener listener;

        private View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Positions given to onItemClick and onItemChecked are getAdapterPosition() minus 1, whereas
                    // onItemSwiped receives the position without this shift.
                    listener.onItemClick(getAdapterPosition() - 1);
                }
            }
        };

        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The strike-through changes on the row at once, without waiting for a rebind.
                if (isChecked && Prefs.isStrikeThroughEnabled(buttonView.getContext())) {
                    titleView.setPaintFlags(titleView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    titleView.setPaintFlags(titleView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }

                if (listener != null) {
                    listener.onItemChecked(getAdapterPosition() - 1, isChecked);
                }
            }
        };

        public ItemHolder(View itemView, ItemActionListener listener) {
            super(itemView);

            this.listener = listener;
            container = itemView.findViewById(R.id.container);
            // Clicks are taken on the container, which is also the swipeable view.
            container.setOnClickListener(clickListener);

            dragHandle = itemView.findViewById(R.id.drag_handle);

            titleView = (TextView) itemView.findViewById(android.R.id.text1);

            checkBox = (CheckBox) itemView.findViewById(R.id.doneCheckBox);
            // The listener is set here as well as in bindItem, which detaches it and attaches it
            // again around setChecked.
            checkBox.setOnCheckedChangeListener(checkListener);
        }

        @Override
        public View getSwipeableContainerView() {
            return container;
        }
    }

    /**
     * One instance is created per finished swipe and carries the adapter position at that moment.
     */
    private static class SwipeAction extends SwipeResultActionRemoveItem {
        private final int position;

        private DraggableAdapter owner;
        private ItemActionListener listener;

        SwipeAction(DraggableAdapter owner, ItemActionListener listener, int position) {
            this.owner = owner;
            this.listener = listener;
            this.position = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            // The model shrinks before notifyItemRemoved and the listener run, so both see the new
            // count. removeItem also keeps the item pending, so commitPending can restore it.
            owner.model.removeItem(position);

            owner.notifyItemRemoved(position);

            // Unlike the holder's listeners, this call has no null check, so swiping requires a
            // non-null ItemActionListener.
            listener.onItemSwiped(position);
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();

            // onPerformAction() dereferences owner, so it must run before this release.
            owner = null;
        }
    }

    /**
     * Callbacks to the screen that owns the list. onItemSwiped arrives after the item has already
     * left the model.
     */
    public interface ItemActionListener {
        void onItemClick(int position);

        void onItemChecked(int position, boolean isChecked);

        void onItemSwiped(int position);
    }
}
