/*
 * Wraps the dialog_upload_detail layout, exposing its root ConstraintLayout and eight child views
 * as non-null typed fields. Views flow one way: an inflate overload builds the tree, bind finds
 * every required child by ID in a fixed sequence, and the private constructor only stores the
 * results. A tree lacking any of the eight IDs never yields a binding and fails with an exception
 * naming the first absent ID. The edit text and its surrounding TextInputLayout are held as two
 * separate references, and both must be present.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevia.tom.thelorrycourier.R;

public final class DialogUploadDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final TextInputEditText etAmountInserted;

  @NonNull
  public final ImageView ivReceipt;

  @NonNull
  public final TextInputLayout tilAmountInserted;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvTitleTotalAmountNeeded;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so every field is known to be non-null once an instance exists.
   */
  private DialogUploadDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull TextInputEditText etAmountInserted,
      @NonNull ImageView ivReceipt, @NonNull TextInputLayout tilAmountInserted,
      @NonNull TextView tvCurrency, @NonNull AppCompatTextView tvTitle,
      @NonNull TextView tvTitleTotalAmountNeeded, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etAmountInserted = etAmountInserted;
    this.ivReceipt = ivReceipt;
    this.tilAmountInserted = tilAmountInserted;
    this.tvCurrency = tvCurrency;
    this.tvTitle = tvTitle;
    this.tvTitleTotalAmountNeeded = tvTitleTotalAmountNeeded;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; this keeps the returned view as the layout
    // root, which bind needs, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_upload_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being searched, so after a break it names the missing view;
    // if btn_action, et_amount_inserted and iv_receipt are found but til_amount_inserted is not,
    // id is R.id.til_amount_inserted and the four remaining lookups are skipped.
    missingId: {
      id = R.id.btn_action;
      // The lookup is typed by assignment, so a view with this ID of a different class raises
      // ClassCastException here.
      MaterialButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.et_amount_inserted;
      TextInputEditText etAmountInserted = rootView.findViewById(id);
      if (etAmountInserted == null) {
        break missingId;
      }

      id = R.id.iv_receipt;
      ImageView ivReceipt = rootView.findViewById(id);
      if (ivReceipt == null) {
        break missingId;
      }

      id = R.id.til_amount_inserted;
      TextInputLayout tilAmountInserted = rootView.findViewById(id);
      if (tilAmountInserted == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = rootView.findViewById(id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_total_amount_needed;
      TextView tvTitleTotalAmountNeeded = rootView.findViewById(id);
      if (tvTitleTotalAmountNeeded == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws.
      return new DialogUploadDetailBinding((ConstraintLayout) rootView, btnAction, etAmountInserted,
          ivReceipt, tilAmountInserted, tvCurrency, tvTitle, tvTitleTotalAmountNeeded,
          tvTotalAmount);
    }
    // Builds the readable resource name of the missing ID so the error states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
