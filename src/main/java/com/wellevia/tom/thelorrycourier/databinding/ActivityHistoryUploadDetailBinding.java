/*
 * Binds the views of the activity_history_upload_detail layout to typed final fields: a ScrollView
 * root holding a receipt image, a packages list, a toolbar and several text views. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up each of the ten child ids
 * in turn and either builds the binding through the private constructor or throws, naming the
 * first id it could not find. getRoot returns the ScrollView root.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.wellevia.tom.thelorrycourier.R;

public final class ActivityHistoryUploadDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView ivReceipt;

  @NonNull
  public final RecyclerView rvPackages;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvPaymentNumber;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvTitlePackage;

  @NonNull
  public final TextView tvTitlePaymentStatus;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already checked for null.
   */
  private ActivityHistoryUploadDetailBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView ivReceipt, @NonNull RecyclerView rvPackages,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCreatedDate,
      @NonNull TextView tvCurrency, @NonNull AppCompatTextView tvPaymentNumber,
      @NonNull TextView tvPaymentStatus, @NonNull TextView tvTitlePackage,
      @NonNull TextView tvTitlePaymentStatus, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.ivReceipt = ivReceipt;
    this.rvPackages = rvPackages;
    this.toolbar = toolbar;
    this.tvCreatedDate = tvCreatedDate;
    this.tvCurrency = tvCurrency;
    this.tvPaymentNumber = tvPaymentNumber;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvTitlePackage = tvTitlePackage;
    this.tvTitlePaymentStatus = tvTitlePaymentStatus;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryUploadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root takes no layout parameters from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryUploadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching, when asked for, happens through addView.
    // The same path therefore works with or without a parent, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_history_upload_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryUploadDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, and only the first missing one is reported. If
      // tv_currency and tv_total_amount were both absent, the message would name tv_currency,
      // because the block is left at that check.
      id = R.id.iv_receipt;
      AppCompatImageView ivReceipt = rootView.findViewById(id);
      if (ivReceipt == null) {
        break missingId;
      }

      id = R.id.rv_packages;
      RecyclerView rvPackages = rootView.findViewById(id);
      if (rvPackages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_created_date;
      TextView tvCreatedDate = rootView.findViewById(id);
      if (tvCreatedDate == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_payment_number;
      AppCompatTextView tvPaymentNumber = rootView.findViewById(id);
      if (tvPaymentNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      TextView tvPaymentStatus = rootView.findViewById(id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_package;
      TextView tvTitlePackage = rootView.findViewById(id);
      if (tvTitlePackage == null) {
        break missingId;
      }

      id = R.id.tv_title_payment_status;
      TextView tvTitlePaymentStatus = rootView.findViewById(id);
      if (tvTitlePaymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type makes this line
      // throw ClassCastException after all lookups have succeeded. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivityHistoryUploadDetailBinding((ScrollView) rootView, ivReceipt, rvPackages,
          toolbar, tvCreatedDate, tvCurrency, tvPaymentNumber, tvPaymentStatus, tvTitlePackage,
          tvTitlePaymentStatus, tvTotalAmount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // reads as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
