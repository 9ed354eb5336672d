/*
 * Wraps the list_item_packages layout with direct references to its CardView and three TextViews.
 * inflate builds the view tree and hands it to bind. bind looks up each required view by ID in a
 * fixed order and either returns a binding or throws on the first view that is missing. The layout
 * root, a LinearLayout, is kept privately and returned by getRoot.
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

public final class ListItemPackagesBinding implements ViewBinding {
  /**
   * The layout's own root. It is distinct from the public rootView field, which holds the inner
   * CardView whose ID is R.id.rootView.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTrackingNumber;

  private ListItemPackagesBinding(@NonNull LinearLayout rootView_, @NonNull CardView rootView,
      @NonNull TextView tvCurrency, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTrackingNumber) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvCurrency = tvCurrency;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTrackingNumber = tvTrackingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that root is the inflated layout rather than the
    // parent, and attaches it by hand afterwards. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPackagesBinding bind(@NonNull View rootView) {
    // Records the ID of the view being looked up, so the exception after the block names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block; the return inside it runs only when
    // all four views are found.
    missingId: {
      id = R.id.rootView;
      CardView rootView_ = rootView.findViewById(R.id.rootView);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(R.id.tv_currency);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(R.id.tv_total_amount);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_tracking_number;
      TextView tvTrackingNumber = rootView.findViewById(R.id.tv_tracking_number);
      if (tvTrackingNumber == null) {
        break missingId;
      }

      // Casts the given view to LinearLayout; a root of any other type makes this throw
      // ClassCastException.
      return new ListItemPackagesBinding((LinearLayout) rootView, rootView_, tvCurrency,
          tvTotalAmount, tvTrackingNumber);
    }
    // Example: if tv_total_amount is absent, id still holds R.id.tv_total_amount and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
