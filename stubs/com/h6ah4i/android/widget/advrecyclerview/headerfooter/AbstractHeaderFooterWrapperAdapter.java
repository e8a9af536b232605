// Stand-in for the list library's header and footer wrapper: getHeaderItemCount() header rows, then
// the wrapped adapter's rows, then getFooterItemCount() footer rows; changes of the wrapped adapter reach the list.
package com.h6ah4i.android.widget.advrecyclerview.headerfooter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class AbstractHeaderFooterWrapperAdapter extends RecyclerView.Adapter {
    private static final int HEADER = -1;
    private static final int FOOTER = -2;

    private RecyclerView.Adapter wrapped;
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    public abstract int getHeaderItemCount();

    public abstract int getFooterItemCount();

    public abstract RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Wraps an adapter; null lets go of the one wrapped. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (wrapped != null) wrapped.unregisterObserver(observer);
        wrapped = adapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
            setHasStableIds(adapter.hasStableIds());
        }
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    private int wrappedCount() {
        return wrapped == null ? 0 : wrapped.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderItemCount() + wrappedCount() + getFooterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderItemCount()) return HEADER;
        if (position >= getHeaderItemCount() + wrappedCount()) return FOOTER;
        return wrapped.getItemViewType(position - getHeaderItemCount());
    }

    @Override
    public long getItemId(int position) {
        int type = getItemViewType(position);
        return type == HEADER || type == FOOTER ? type : wrapped.getItemId(position - getHeaderItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) return onCreateHeaderItemViewHolder(parent, viewType);
        if (viewType == FOOTER) return onCreateFooterItemViewHolder(parent, viewType);
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == HEADER) onBindHeaderItemViewHolder(holder, position);
        else if (type == FOOTER) onBindFooterItemViewHolder(holder, position - getHeaderItemCount() - wrappedCount());
        else wrapped.bind(holder, position - getHeaderItemCount());
    }
}
