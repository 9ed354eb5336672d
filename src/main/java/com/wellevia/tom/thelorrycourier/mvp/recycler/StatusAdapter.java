/*
 * Shows a list of AvailableStatus entries in a RecyclerView, one row per entry, with the entry's
 * TLO status description as its text. onCreateViewHolder inflates each row once, and
 * onBindViewHolder fills it through ViewHolder.bind. onBindViewHolder also puts a click listener
 * on the row's text view, and that listener passes the bound entry to the ItemClickCallback given
 * by the caller. The list is held by reference, so getList returns the same list the rows are
 * drawn from.
 */
package com.wellevia.tom.thelorrycourier.mvp.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.AvailableStatus;

import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.ViewHolder> {

    private List<AvailableStatus> statusList;
    private ItemClickCallback clickCallback;
    private MainActivity activity;

    public StatusAdapter(MainActivity activity, List<AvailableStatus> statusList, ItemClickCallback clickCallback) {
        this.activity = activity;
        this.statusList = statusList;
        this.clickCallback = clickCallback;
    }

    /**
     * Receives the AvailableStatus of the row whose status text was tapped.
     */
    public interface ItemClickCallback {
        void onItemClick(AvailableStatus statusModel);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_status, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is captured when the row is bound, so the listener reports the entry that row
        // showed at its last bind.
        AvailableStatus item = statusList.get(holder.getAdapterPosition());
        holder.bind(item);

        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCallback.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows rather than failing.
        if (statusList != null) {
            return statusList.size();
        }
        return 0;
    }

    public List<AvailableStatus> getList() {
        return statusList;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        void bind(AvailableStatus status) {
            tvStatus.setText(status.getTloStatusDescription());
        }
    }
}
