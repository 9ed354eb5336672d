/*
 * Holds the six views of one upload-history list row behind a ViewBinding, following the same flow
 * as the unpaid-packages row: inflate always passes through bind, which either finds every
 * required view or throws with the first missing ID. The LinearLayout returned by getRoot is not
 * the public CardView field rootView, which is an inner view with that ID.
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

public final class ListItemUploadHistoryBinding implements ViewBinding {
  /**
   * Top view of the row. bind casts whatever it is given to LinearLayout, so the layout must start
   * with one.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvPaymentNumber;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvTotalAmount;

  private ListItemUploadHistoryBinding(@NonNull LinearLayout rootView_,
      @NonNull CardView rootView, @NonNull TextView tvCreatedDate, @NonNull TextView tvCurrency,
      @NonNull TextView tvPaymentNumber, @NonNull TextView tvPaymentStatus,
      @NonNull TextView tvTotalAmount) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.tvCreatedDate = tvCreatedDate;
    this.tvCurrency = tvCurrency;
    this.tvPaymentNumber = tvPaymentNumber;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListItemUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row, not the parent. Attaching, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_upload_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUploadHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup stores its ID and breaks to the throw; the return runs only when all six
    // views are found.
    missingId: {
      // The lookup order decides which view is reported when several are absent; rootView is
      // checked first here.
      CardView rootView0 = (CardView) rootView.findViewById(R.id.rootView);
      if (rootView0 == null) {
        id = R.id.rootView;
        break missingId;
      }

      TextView tvCreatedDate = (TextView) rootView.findViewById(R.id.tv_created_date);
      if (tvCreatedDate == null) {
        id = R.id.tv_created_date;
        break missingId;
      }

      TextView tvCurrency = (TextView) rootView.findViewById(R.id.tv_currency);
      if (tvCurrency == null) {
        id = R.id.tv_currency;
        break missingId;
      }

      TextView tvPaymentNumber = (TextView) rootView.findViewById(R.id.tv_payment_number);
      if (tvPaymentNumber == null) {
        id = R.id.tv_payment_number;
        break missingId;
      }

      TextView tvPaymentStatus = (TextView) rootView.findViewById(R.id.tv_payment_status);
      if (tvPaymentStatus == null) {
        id = R.id.tv_payment_status;
        break missingId;
      }

      TextView tvTotalAmount = (TextView) rootView.findViewById(R.id.tv_total_amount);
      if (tvTotalAmount == null) {
        id = R.id.tv_total_amount;
        break missingId;
      }

      // Casting the root assumes bind received this layout's top view, not one of its children.
      return new ListItemUploadHistoryBinding((LinearLayout) rootView, rootView0, tvCreatedDate,
          tvCurrency, tvPaymentNumber, tvPaymentStatus, tvTotalAmount);
    }
    // Turns the numeric ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
