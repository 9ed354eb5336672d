/*
 * Adapter that lists locally stored CostEntity records with their upload state inside a
 * PendingCostActivity. Each Holder shows the tracking number or id and a colored status word; a
 * long press on a row reveals its driver, status and remarks ids until the row is bound again.
 * setList swaps the whole list and redraws every row.
 */
package com.wellevia.tom.thelorrycourier.mvp.recycler;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.PendingCostActivity;
import com.wellevia.tom.thelorrycourier.db.CostEntity;
import com.wellevia.tom.thelorrycourier.utils.Constants;

import java.util.List;

public class PendingCostAdapter extends RecyclerView.Adapter<PendingCostAdapter.Holder> {

    /**
     * May be null; getItemCount then reports 0, so no row is bound.
     */
    private List<CostEntity> costEntityList;
    /**
     * Set only when the constructor gets a PendingCostActivity; bind reads its strings and colors
     * from it.
     */
    private PendingCostActivity activity;

    public PendingCostAdapter(List<CostEntity> costEntityList, AppCompatActivity activity) {
        this.costEntityList = costEntityList;
        if (activity instanceof PendingCostActivity) {
            this.activity = (PendingCostActivity) activity;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_pending_cost, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull Holder holder, int position) {

        holder.bind(costEntityList.get(position));

        // A new listener is set on every bind so it always targets this holder; returning false
        // reports the long press as not handled.
        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                holder.revealAdditionalData();
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        if (costEntityList != null) {
            return costEntityList.size();
        }
        return 0;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull Holder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on a row that leaves the screen, so the view is not
        // reused mid-animation.
        holder.itemView.clearAnimation();
    }

    /**
     * Replaces the list reference rather than copying it and redraws all rows, since no finer
     * change information is known.
     */
    public void setList(List<CostEntity> costEntityList) {
        this.costEntityList = costEntityList;
        this.notifyDataSetChanged();
    }

    /**
     * An inner class, so bind can reach the adapter's activity for resources.
     */
    class Holder extends RecyclerView.ViewHolder {

        private CardView rootView;
        private TextView tvTrackingNumber;
        private TextView tvUploadStatus;
        private TextView tvDriverId;
        private TextView tvStatusId;
        private TextView tvRemarksId;

        Holder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rootView);
            tvTrackingNumber = itemView.findViewById(R.id.tv_cost_tracking_number);
            tvUploadStatus = itemView.findViewById(R.id.tv_cost_status);

            tvDriverId = itemView.findViewById(R.id.tv_driver_id);
            tvStatusId = itemView.findViewById(R.id.tv_status_id);
            tvRemarksId = itemView.findViewById(R.id.tv_remarks_id);
        }

        public void bind(CostEntity entity) {
            // Falls back to the entity's id when the tracking number is null or empty.
            tvTrackingNumber.setText(
                    !TextUtils.isEmpty(entity.getTrackingNumber()) ?
                            entity.getTrackingNumber() :
                            entity.getId()
            );

            String statusTemp = "";
            // Each known upload status picks a label and a text color; any other value is shown as
            // its number, so 7 prints "7", and the color stays whatever this reused view last had.
            if (entity.getUploadStatus() == Constants.UPLOAD_STATUS_PENDING) {
                statusTemp = activity.getResources().getString(R.string.title_status_pending);
                tvUploadStatus.setTextColor(activity.getResources().getColor(R.color.color_pending));
            } else if (entity.getUploadStatus() == Constants.UPLOAD_STATUS_INPROGRESS) {
                statusTemp = activity.getResources().getString(R.string.title_status_inprogress);
                tvUploadStatus.setTextColor(activity.getResources().getColor(R.color.colorPrimaryLight));
            } else if (entity.getUploadStatus() == Constants.UPLOAD_STATUS_COMPLETED) {
                statusTemp = activity.getResources().getString(R.string.title_status_completed);
                tvUploadStatus.setTextColor(activity.getResources().getColor(R.color.color_approve));
            } else if (entity.getUploadStatus() == Constants.UPLOAD_STATUS_FAILED) {
                statusTemp = activity.getResources().getString(R.string.title_status_failed);
                tvUploadStatus.setTextColor(activity.getResources().getColor(R.color.color_rejected));
            } else {
                statusTemp = String.valueOf(entity.getUploadStatus());
            }

            tvUploadStatus.setText(statusTemp);

            tvDriverId.setText("DiD : ".concat(entity.getDriverId()));
            // Status and remarks ids fall back to an empty string after their prefix when null or
            // empty.
            tvStatusId.setText("SiD : ".concat(!TextUtils.isEmpty(entity.getStatusId()) ? entity.getStatusId() : ""));
            tvRemarksId.setText("RiD : ".concat(!TextUtils.isEmpty(entity.getRemarksId()) ? entity.getRemarksId() : ""));
            // Hidden again on every bind, so a recycled row does not keep another row's reveal.
            tvDriverId.setVisibility(View.GONE);
            tvStatusId.setVisibility(View.GONE);
            tvRemarksId.setVisibility(View.GONE);
        }

        /**
         * Shows the three id lines; they stay visible only until bind hides them again for this
         * holder.
         */
        public void revealAdditionalData() {
            tvDriverId.setVisibility(View.VISIBLE);
            tvStatusId.setVisibility(View.VISIBLE);
            tvRemarksId.setVisibility(View.VISIBLE);
        }

    }
}
