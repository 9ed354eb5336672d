/*
 * Wraps the list_item_subpackages layout: a LinearLayout root holding an AppCompatImageView and
 * two TextViews. inflate creates the tree and always goes through bind. bind looks up the three
 * child views by ID in order and throws naming the first one missing. The layoutItem field is the
 * root view itself, so getRoot and layoutItem refer to the same LinearLayout.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class ListItemSubpackagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvTitleTrackingNumber;

  @NonNull
  public final TextView tvTrackingNumber;

  private ListItemSubpackagesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivScan, @NonNull LinearLayout layoutItem,
      @NonNull TextView tvTitleTrackingNumber, @NonNull TextView tvTrackingNumber) {
    this.rootView = rootView;
    this.ivScan = ivScan;
    this.layoutItem = layoutItem;
    this.tvTitleTrackingNumber = tvTitleTrackingNumber;
    this.tvTrackingNumber = tvTrackingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubpackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubpackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout itself; attaching happens afterwards, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_subpackages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubpackagesBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a failure reports exactly which view is missing.
    int id;
    missingId: {
      // The checks run in order: iv_scan, tv_title_tracking_number, tv_tracking_number. The first
      // missing view ends the block.
      id = R.id.iv_scan;
      AppCompatImageView ivScan = rootView.findViewById(R.id.iv_scan);
      if (ivScan == null) {
        break missingId;
      }

      // layoutItem is the root itself cast to LinearLayout, so it needs no lookup or null check.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.tv_title_tracking_number;
      TextView tvTitleTrackingNumber = rootView.findViewById(R.id.tv_title_tracking_number);
      if (tvTitleTrackingNumber == null) {
        break missingId;
      }

      id = R.id.tv_tracking_number;
      TextView tvTrackingNumber = rootView.findViewById(R.id.tv_tracking_number);
      if (tvTrackingNumber == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as layoutItem.
      return new ListItemSubpackagesBinding((LinearLayout) rootView, ivScan, layoutItem,
          tvTitleTrackingNumber, tvTrackingNumber);
    }
    // For example, when iv_scan is absent, the message names iv_scan even if the other views are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
