/*
 * Wraps the list_item_pending_cost layout, exposing its CardView and five TextViews. inflate
 * creates the view tree and always routes through bind. bind checks the six required views one
 * after another by ID and builds the binding only when every one is present; otherwise it throws
 * with the resource name of the first view missing. getRoot returns the outer LinearLayout, which
 * is held privately and is separate from the public CardView field named rootView.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class ListItemPendingCostBinding implements ViewBinding {
  /**
   * The layout's outer root. The public rootView field is the inner CardView with ID
   * R.id.rootView, not this view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvCostStatus;

  @NonNull
  public final TextView tvCostTrackingNumber;

  @NonNull
  public final TextView tvDriverId;

  @NonNull
  public final TextView tvRemarksId;

  @NonNull
  public final TextView tvStatusId;

  private ListItemPendingCostBinding(@NonNull LinearLayout rootView_, @NonNull CardView rootView,
      @NonNull TextView tvCostStatus, @NonNull TextView tvCostTrackingNumber,
      @NonNull TextView tvDriverId, @NonNull TextView tvRemarksId, @NonNull TextView tvStatusId) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvCostStatus = tvCostStatus;
    this.tvCostTrackingNumber = tvCostTrackingNumber;
    this.tvDriverId = tvDriverId;
    this.tvRemarksId = tvRemarksId;
    this.tvStatusId = tvStatusId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemPendingCostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPendingCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout itself and can be passed to bind;
    // attaching is done afterwards. parent must be non-null whenever attachToParent is true, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.list_item_pending_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPendingCostBinding bind(@NonNull View rootView) {
    // Tracks the ID of the view currently being searched for, so that it can be reported if the
    // lookup fails.
    int id;
    // Lookups run in this order: rootView, tv_cost_status, tv_cost_tracking_number, tv_driver_id,
    // tv_remarks_id, tv_status_id. The first null result breaks out of the block, skipping the
    // remaining checks.
    missingId: {
      id = R.id.rootView;
      CardView rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_cost_status;
      TextView tvCostStatus = rootView.findViewById(R.id.tv_cost_status);
      if (tvCostStatus == null) {
        break missingId;
      }

      id = R.id.tv_cost_tracking_number;
      TextView tvCostTrackingNumber = rootView.findViewById(R.id.tv_cost_tracking_number);
      if (tvCostTrackingNumber == null) {
        break missingId;
      }

      id = R.id.tv_driver_id;
      TextView tvDriverId = rootView.findViewById(R.id.tv_driver_id);
      if (tvDriverId == null) {
        break missingId;
      }

      id = R.id.tv_remarks_id;
      TextView tvRemarksId = rootView.findViewById(R.id.tv_remarks_id);
      if (tvRemarksId == null) {
        break missingId;
      }

      id = R.id.tv_status_id;
      TextView tvStatusId = rootView.findViewById(R.id.tv_status_id);
      if (tvStatusId == null) {
        break missingId;
      }

      // The outer view is cast to LinearLayout, so a root of any other type throws
      // ClassCastException here.
      return new ListItemPendingCostBinding((LinearLayout) rootView, rootView_, tvCostStatus,
          tvCostTrackingNumber, tvDriverId, tvRemarksId, tvStatusId);
    }
    // For example, when tv_driver_id and tv_remarks_id are both absent, only tv_driver_id is
    // named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
