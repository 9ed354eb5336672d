/*
 * Binds the filter dialog layout to typed fields: three cards with driver, merchant and status
 * labels and current values, a tracking-number input, two ConstraintLayout groups, and clear and
 * filter buttons. Both inflate overloads build R.layout.dialog_filter and pass the root to bind.
 * bind checks seventeen ids in a fixed order and builds the binding only when all exist. The
 * binding holds view references only and stores no filter values of its own.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevia.tom.thelorrycourier.R;

public final class DialogFilterBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final CardView cvDrivers;

  @NonNull
  public final CardView cvMerchant;

  @NonNull
  public final CardView cvStatus;

  /**
   * A plain EditText, while tilTrackingNumber is a material TextInputLayout; the field type must
   * match what the layout declares, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText etTrackingNumber;

  /**
   * A ConstraintLayout Group is itself a view; changing its visibility applies to the views it
   * references, so those views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupDriver;

  @NonNull
  public final Group groupMerchant;

  @NonNull
  public final TextInputLayout tilTrackingNumber;

  @NonNull
  public final TextView tvCurrentDriver;

  @NonNull
  public final TextView tvCurrentMerchant;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDriver;

  @NonNull
  public final TextView tvTitleMerchant;

  @NonNull
  public final TextView tvTitleStatus;

  @NonNull
  public final TextView tvTitleTrackingNumber;

  /**
   * Private; every argument has passed a null check in bind, keeping the NonNull annotations true.
   */
  private DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnClear,
      @NonNull MaterialButton btnFilter, @NonNull CardView cvDrivers,
      @NonNull CardView cvMerchant, @NonNull CardView cvStatus,
      @NonNull EditText etTrackingNumber, @NonNull Group groupDriver, @NonNull Group groupMerchant,
      @NonNull TextInputLayout tilTrackingNumber, @NonNull TextView tvCurrentDriver,
      @NonNull TextView tvCurrentMerchant, @NonNull TextView tvCurrentStatus,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDriver, @NonNull TextView tvTitleMerchant,
      @NonNull TextView tvTitleStatus, @NonNull TextView tvTitleTrackingNumber) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnFilter = btnFilter;
    this.cvDrivers = cvDrivers;
    this.cvMerchant = cvMerchant;
    this.cvStatus = cvStatus;
    this.etTrackingNumber = etTrackingNumber;
    this.groupDriver = groupDriver;
    this.groupMerchant = groupMerchant;
    this.tilTrackingNumber = tilTrackingNumber;
    this.tvCurrentDriver = tvCurrentDriver;
    this.tvCurrentMerchant = tvCurrentMerchant;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvTitle = tvTitle;
    this.tvTitleDriver = tvTitleDriver;
    this.tvTitleMerchant = tvTitleMerchant;
    this.tvTitleStatus = tvTitleStatus;
    this.tvTitleTrackingNumber = tvTitleTrackingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach; the root's layout_* attributes then have no parent to
   * apply to.
   */
  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the call returns the new root, not the parent; the parent, when
    // given, only shapes layout params.
    View root = inflater.inflate(R.layout.dialog_filter, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each id is stored before its lookup, so the first failure leaves id naming the absent view:
    // with cv_status missing, btn_clear, btn_filter, cv_drivers and cv_merchant pass and the error
    // names cv_status.
    missingId: {
      id = R.id.btn_clear;
      MaterialButton btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      MaterialButton btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.cv_drivers;
      CardView cvDrivers = rootView.findViewById(id);
      if (cvDrivers == null) {
        break missingId;
      }

      id = R.id.cv_merchant;
      CardView cvMerchant = rootView.findViewById(id);
      if (cvMerchant == null) {
        break missingId;
      }

      id = R.id.cv_status;
      CardView cvStatus = rootView.findViewById(id);
      if (cvStatus == null) {
        break missingId;
      }

      id = R.id.et_tracking_number;
      EditText etTrackingNumber = rootView.findViewById(id);
      if (etTrackingNumber == null) {
        break missingId;
      }

      id = R.id.group_driver;
      Group groupDriver = rootView.findViewById(id);
      if (groupDriver == null) {
        break missingId;
      }

      id = R.id.group_merchant;
      Group groupMerchant = rootView.findViewById(id);
      if (groupMerchant == null) {
        break missingId;
      }

      id = R.id.til_tracking_number;
      TextInputLayout tilTrackingNumber = rootView.findViewById(id);
      if (tilTrackingNumber == null) {
        break missingId;
      }

      id = R.id.tv_current_driver;
      TextView tvCurrentDriver = rootView.findViewById(id);
      if (tvCurrentDriver == null) {
        break missingId;
      }

      id = R.id.tv_current_merchant;
      TextView tvCurrentMerchant = rootView.findViewById(id);
      if (tvCurrentMerchant == null) {
        break missingId;
      }

      id = R.id.tv_current_status;
      TextView tvCurrentStatus = rootView.findViewById(id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      // R.id.tv_title is also used by other layouts' bindings, but findViewById searches only
      // rootView and its descendants, so each binding finds its own title.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_driver;
      TextView tvTitleDriver = rootView.findViewById(id);
      if (tvTitleDriver == null) {
        break missingId;
      }

      id = R.id.tv_title_merchant;
      TextView tvTitleMerchant = rootView.findViewById(id);
      if (tvTitleMerchant == null) {
        break missingId;
      }

      id = R.id.tv_title_status;
      TextView tvTitleStatus = rootView.findViewById(id);
      if (tvTitleStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_tracking_number;
      TextView tvTitleTrackingNumber = rootView.findViewById(id);
      if (tvTitleTrackingNumber == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups found a view; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new DialogFilterBinding((LinearLayout) rootView, btnClear, btnFilter, cvDrivers,
          cvMerchant, cvStatus, etTrackingNumber, groupDriver, groupMerchant, tilTrackingNumber,
          tvCurrentDriver, tvCurrentMerchant, tvCurrentStatus, tvTitle, tvTitleDriver,
          tvTitleMerchant, tvTitleStatus, tvTitleTrackingNumber);
    }
    // The full resource name, in package:type/entry form, goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
