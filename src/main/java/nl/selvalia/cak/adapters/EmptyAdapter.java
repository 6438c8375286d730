/*
 * Shows or hides an optional empty-state view for a RecyclerView adapter, showing it only when the
 * adapter has no items and is not marked as loading. A data observer is registered while the
 * adapter is attached, and it re-checks this after changes, inserts and removals.
 */
package nl.selvalia.cak.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class EmptyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected View emptyView;

    /**
     * While true, the empty view stays hidden even when the item count is zero.
     */
    private boolean loading = false;

    /**
     * Does not update visibility by itself; the view is adjusted at the next attach, data event or
     * setLoading call.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    protected boolean isEmpty() {
        return getItemCount() == 0;
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            boolean emptyViewVisible = !loading && isEmpty();
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Observation is tied to the attached period, and unregistered again on detach. The
        // immediate check sets the initial visibility.
        registerAdapterDataObserver(observer);
        checkIfEmpty();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        unregisterAdapterDataObserver(observer);
    }

    /**
     * Only change, insert and remove events are handled, since these are the ones that can alter
     * the item count.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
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

    public void setLoading(boolean loading) {
        this.loading = loading;
        checkIfEmpty();
    }

    public boolean isLoading() {
        return loading;
    }
}
