/*
 * Keeps loaded elements in one list and derives every row from it: the row count is the list size
 * plus one while loading is set, and any position at or past the list size is the progress row.
 * Subclasses supply the layouts and bind each element, while the progress row is inflated but
 * never bound. Paging cycles through endLessScrolled's scroll listener, the OnLoadMoreListener,
 * showLoading and addItems. The loading flag both draws the progress row and holds back further
 * requests, and getSelectedCost reads the selection flag kept on delivery list Cost elements.
 */
package com.wellevia.tom.thelorrycourier.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response.Cost;
import com.wellevia.tom.thelorrycourier.utils.ButtonState;

import java.util.ArrayList;
import java.util.List;

import ir.farshid_roohi.customadapterrecycleview.listener.OnLoadMoreListener;

/**
 * Paging, selectable list adapter on data-binding rows. showLoading adds a progress row after the
 * items; the next addItems replaces it. endLessScrolled asks the OnLoadMoreListener for the next
 * page once the last rows come into view.
 */
public abstract class AdapterRecyclerView<T> extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * getItemViewType returns only these two values, so getItemLayout is always called with
     * VIEW_TYPE_ITEM.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_PROGRESS = 1;
    /**
     * How many rows before the end the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 2;

    /**
     * Holds only real elements; the progress row is never stored here, and getItems and getList
     * hand out this same list object.
     */
    private final List<T> items = new ArrayList<>();
    /**
     * Null until the adapter is attached to a RecyclerView.
     */
    private Context context;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set by showLoading and cleared by addItems or removeAll; while it is set, the scroll
     * listener asks for no further page.
     */
    private boolean loading = false;
    private boolean selectingMode = false;

    public abstract void onBindView(ViewDataBinding binding, ItemViewHolder holder, int position, int viewType, T element);

    public abstract int getItemLayout(int viewType);

    public abstract int onProgressLayout();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_TYPE_PROGRESS ? onProgressLayout() : getItemLayout(viewType);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // The progress row sits at position items.size(), so it fails this test and is left
        // unbound.
        if (position < items.size()) {
            onBindView(holder.getBinding(), holder, position, holder.getItemViewType(), items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 items while loading gives a count of 11, and position 10 is the progress
        // row.
        return position < items.size() ? VIEW_TYPE_ITEM : VIEW_TYPE_PROGRESS;
    }

    @Override
    public int getItemCount() {
        return loading ? items.size() + 1 : items.size();
    }

    /**
     * Appends a loaded page, replacing the progress row.
     */
    public void addItems(List<T> newItems, ButtonState state) {
        // Removal is notified before the new items are added, so items.size() still names the
        // progress row's position; notifyDataSetChanged then rebinds all rows.
        hideLoading();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void remove(int position) {
        items.remove(position);
    }

    public void removeAll() {
        items.clear();
        // Clearing loading drops the progress row and lets the scroll listener ask for a page
        // again.
        loading = false;
        selectingMode = false;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public List<T> getList() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Adds the progress row at the end while the next page loads.
     */
    public void showLoading() {
        if (!loading) {
            loading = true;
            notifyItemInserted(items.size());
        }
    }

    private void hideLoading() {
        if (loading) {
            loading = false;
            notifyItemRemoved(items.size());
        }
    }

    public void endLessScrolled(RecyclerView recyclerView) {
        // Each call adds another listener, so calling it twice on one RecyclerView asks for the
        // next page twice.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager) || loading || onLoadMoreListener == null) {
                    return;
                }
                int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Example: with 10 rows and loading unset, this fires once the last visible
                // position is 8 or more, and later scroll events keep firing until loading is set,
                // for instance by showLoading.
                if (getItemCount() > 0 && lastVisible >= getItemCount() - VISIBLE_THRESHOLD) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public boolean isSelectingMode() {
        return selectingMode;
    }

    public void setSelectingMode(boolean selectingMode) {
        this.selectingMode = selectingMode;
    }

    /**
     * The loaded costs that are selected, in list order.
     */
    public List<Cost> getSelectedCost() {
        List<Cost> selected = new ArrayList<>();
        for (T item : items) {
            // Elements that are not delivery list Costs are skipped, so an adapter of another type
            // returns an empty list.
            if (item instanceof Cost && ((Cost) item).isSelected()) {
                selected.add((Cost) item);
            }
        }
        return selected;
    }
}
