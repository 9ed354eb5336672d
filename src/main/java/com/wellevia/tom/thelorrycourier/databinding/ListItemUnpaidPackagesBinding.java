/*
 * Holds direct references to the views of one unpaid-package list row, so callers can fill the row
 * without looking views up again. Both inflate overloads end in bind, which checks every required
 * view and either builds the binding or throws with the first missing ID. The LinearLayout
 * returned by getRoot is a different object from the public CardView field rootView, which is an
 * inner view that carries that ID.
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

public final class ListItemUnpaidPackagesBinding implements ViewBinding {
  /**
   * Outermost view of the row. bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final View divider2;

  @NonNull
  public final CardView layoutPaymentMethod;

  /**
   * CardView found under the ID rootView inside the layout, not the row's top view; getRoot
   * returns rootView_ instead.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDeliveredDate;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvOutboundDate;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvTitleDeliveredDate;

  @NonNull
  public final TextView tvTitleDriverName;

  @NonNull
  public final TextView tvTitleOutboundDate;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTrackingNumber;

  /**
   * Private, so instances come only from bind, which has already found each view before calling
   * it.
   */
  private ListItemUnpaidPackagesBinding(@NonNull LinearLayout rootView_, @NonNull View divider2,
      @NonNull CardView layoutPaymentMethod, @NonNull CardView rootView, @NonNull TextView tvCurrency,
      @NonNull TextView tvDeliveredDate, @NonNull TextView tvDriverName,
      @NonNull TextView tvOutboundDate, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvTitleDeliveredDate,
      @NonNull TextView tvTitleDriverName, @NonNull TextView tvTitleOutboundDate,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTrackingNumber) {
    this.rootView_ = rootView_;
    this.divider2 = divider2;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.rootView = rootView;
    this.tvCurrency = tvCurrency;
    this.tvDeliveredDate = tvDeliveredDate;
    this.tvDriverName = tvDriverName;
    this.tvOutboundDate = tvOutboundDate;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvTitleDeliveredDate = tvTitleDeliveredDate;
    this.tvTitleDriverName = tvTitleDriverName;
    this.tvTitleOutboundDate = tvTitleOutboundDate;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTrackingNumber = tvTrackingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This top view, not the CardView field rootView, is the one inflate adds to a parent and the
    // one to treat as the whole row.
    return rootView_;
  }

  @NonNull
  public static ListItemUnpaidPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUnpaidPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the row itself rather than the parent, while the
    // parent can still supply layout params; when attaching is wanted, it is done by hand on the
    // next lines.
    View root = inflater.inflate(R.layout.list_item_unpaid_packages, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated row goes through bind, so a layout that lacks a required ID fails
    // here at once.
    return bind(root);
  }

  @NonNull
  public static ListItemUnpaidPackagesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: each failed lookup records its ID and breaks past the return to the throw
    // below. Reaching the end of the block means all fourteen views were found.
    missingId: {
      View divider2 = rootView.findViewById(R.id.divider2);
      if (divider2 == null) {
        id = R.id.divider2;
        break missingId;
      }

      // The casts mean a view with the right ID but the wrong class fails with ClassCastException,
      // not with the missing-view message.
      CardView layoutPaymentMethod = (CardView) rootView.findViewById(R.id.layout_payment_method);
      if (layoutPaymentMethod == null) {
        id = R.id.layout_payment_method;
        break missingId;
      }

      // Named rootView0 so it does not shadow the parameter rootView, which is still needed for
      // the remaining lookups and the cast below.
      CardView rootView0 = (CardView) rootView.findViewById(R.id.rootView);
      if (rootView0 == null) {
        id = R.id.rootView;
        break missingId;
      }

      TextView tvCurrency = (TextView) rootView.findViewById(R.id.tv_currency);
      if (tvCurrency == null) {
        id = R.id.tv_currency;
        break missingId;
      }

      TextView tvDeliveredDate = (TextView) rootView.findViewById(R.id.tv_delivered_date);
      if (tvDeliveredDate == null) {
        id = R.id.tv_delivered_date;
        break missingId;
      }

      TextView tvDriverName = (TextView) rootView.findViewById(R.id.tv_driver_name);
      if (tvDriverName == null) {
        id = R.id.tv_driver_name;
        break missingId;
      }

      TextView tvOutboundDate = (TextView) rootView.findViewById(R.id.tv_outbound_date);
      if (tvOutboundDate == null) {
        id = R.id.tv_outbound_date;
        break missingId;
      }

      TextView tvPaymentMethod = (TextView) rootView.findViewById(R.id.tv_payment_method);
      if (tvPaymentMethod == null) {
        id = R.id.tv_payment_method;
        break missingId;
      }

      TextView tvPaymentStatus = (TextView) rootView.findViewById(R.id.tv_payment_status);
      if (tvPaymentStatus == null) {
        id = R.id.tv_payment_status;
        break missingId;
      }

      TextView tvTitleDeliveredDate = (TextView) rootView.findViewById(R.id.tv_title_delivered_date);
      if (tvTitleDeliveredDate == null) {
        id = R.id.tv_title_delivered_date;
        break missingId;
      }

      TextView tvTitleDriverName = (TextView) rootView.findViewById(R.id.tv_title_driver_name);
      if (tvTitleDriverName == null) {
        id = R.id.tv_title_driver_name;
        break missingId;
      }

      TextView tvTitleOutboundDate = (TextView) rootView.findViewById(R.id.tv_title_outbound_date);
      if (tvTitleOutboundDate == null) {
        id = R.id.tv_title_outbound_date;
        break missingId;
      }

      TextView tvTotalAmount = (TextView) rootView.findViewById(R.id.tv_total_amount);
      if (tvTotalAmount == null) {
        id = R.id.tv_total_amount;
        break missingId;
      }

      TextView tvTrackingNumber = (TextView) rootView.findViewById(R.id.tv_tracking_number);
      if (tvTrackingNumber == null) {
        id = R.id.tv_tracking_number;
        break missingId;
      }

      // The cast on rootView assumes the view passed in is this layout's LinearLayout top view;
      // passing one of its children, or a view from another layout, fails here.
      return new ListItemUnpaidPackagesBinding((LinearLayout) rootView, divider2,
          layoutPaymentMethod, rootView0, tvCurrency, tvDeliveredDate, tvDriverName,
          tvOutboundDate, tvPaymentMethod, tvPaymentStatus, tvTitleDeliveredDate,
          tvTitleDriverName, tvTitleOutboundDate, tvTotalAmount, tvTrackingNumber);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. The
    // block label and this local can share the name missingId because Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
