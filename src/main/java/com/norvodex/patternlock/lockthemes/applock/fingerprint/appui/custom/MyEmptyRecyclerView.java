/*
 * RecyclerView that switches between showing itself and showing a separate empty view, based on
 * the adapter's item count. The check runs when an adapter is set or swapped, when the empty view
 * is set, and when the adapter reports a full change or inserted or removed items. Nothing happens
 * until both an adapter and an empty view are present.
 */
package com.norvodex.patternlock.lockthemes.applock.fingerprint.appui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyEmptyRecyclerView extends RecyclerView {

    public View emptyView;

    /**
     * Only callbacks that can change the item count are overridden. Range changes and moves keep
     * the count, so they don't trigger a check.
     */
    public final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public MyEmptyRecyclerView(Context context) {
        super(context);
    }

    public MyEmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * With 0 items the empty view becomes VISIBLE and the list GONE; with 3 items it is the
     * reverse. If either the empty view or the adapter is missing, nothing changes.
     */
    public void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() > 0 ? false : true;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer is moved from the old adapter to the new one, so it never listens to two
        // adapters at once.
        final RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        // This runs after super so getAdapter already returns the new adapter when the count is
        // read.
        checkIfEmpty();
    }

    @Override
    public void swapAdapter(RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        final RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.swapAdapter(adapter, removeAndRecycleExistingViews);
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        // A replaced empty view is hidden so it can't stay visible next to the new one.
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
