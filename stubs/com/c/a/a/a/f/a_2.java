// Stand-in for the list library's header and footer wrapper: l() header rows, then the wrapped
// adapter's rows, then k() footer rows; changes of the wrapped adapter reach the list.
package com.c.a.a.a.f;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class a_2 extends RecyclerView.a_2 {
    private static final int HEADER = -1;
    private static final int FOOTER = -2;

    private RecyclerView.a_2 wrapped;
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            d();
        }
    };

    public abstract int l();

    public abstract int k();

    public abstract RecyclerView.x c(ViewGroup parent, int viewType);

    public abstract RecyclerView.x d(ViewGroup parent, int viewType);

    public abstract void g(RecyclerView.x holder, int position);

    public abstract void h(RecyclerView.x holder, int position);

    /** Wraps an adapter; null lets go of the one wrapped. */
    public void b(RecyclerView.a_2 adapter) {
        if (wrapped != null) wrapped.unregisterObserver(observer);
        wrapped = adapter;
        if (adapter != null) {
            adapter.registerObserver(observer);
            a(adapter.hasStableIds());
        }
    }

    /** The wrapped adapter. */
    public RecyclerView.a_2 j() {
        return wrapped;
    }

    private int wrappedCount() {
        return wrapped == null ? 0 : wrapped.a();
    }

    @Override
    public int a() {
        return l() + wrappedCount() + k();
    }

    @Override
    public int a(int position) {
        if (position < l()) return HEADER;
        if (position >= l() + wrappedCount()) return FOOTER;
        return wrapped.a(position - l());
    }

    @Override
    public long b(int position) {
        int type = a(position);
        return type == HEADER || type == FOOTER ? type : wrapped.b(position - l());
    }

    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {
        if (viewType == HEADER) return c(parent, viewType);
        if (viewType == FOOTER) return d(parent, viewType);
        return wrapped.a(parent, viewType);
    }

    @Override
    public void a(RecyclerView.x holder, int position) {
        int type = a(position);
        if (type == HEADER) g(holder, position);
        else if (type == FOOTER) h(holder, position - l() - wrappedCount());
        else wrapped.bind(holder, position - l());
    }
}
