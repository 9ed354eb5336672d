/*
 * Binds the scan dialog layout to typed fields: a SurfaceView, a barcode text input, a
 * TextInputLayout, and a submit button. The inflate overloads build R.layout.dialog_scan and pass
 * the root to bind. bind finds the four views in order and builds the binding only when none is
 * missing.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevia.tom.thelorrycourier.R;

public final class DialogScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatEditText etBarcode;

  /**
   * Only the view reference is held; nothing here touches its SurfaceHolder, so surface callbacks
   * must be registered on it separately.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextInputLayout tilBarcode;

  private DialogScanBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSubmit,
      @NonNull AppCompatEditText etBarcode, @NonNull SurfaceView surfaceView,
      @NonNull TextInputLayout tilBarcode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etBarcode = etBarcode;
    this.surfaceView = surfaceView;
    this.tilBarcode = tilBarcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the new root rather than parent; addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_barcode;
      AppCompatEditText etBarcode = rootView.findViewById(id);
      if (etBarcode == null) {
        break missingId;
      }

      // If this view is absent after btn_submit and et_barcode were found, the error names
      // surfaceView.
      id = R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.til_barcode;
      TextInputLayout tilBarcode = rootView.findViewById(id);
      if (tilBarcode == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new DialogScanBinding((LinearLayout) rootView, btnSubmit, etBarcode, surfaceView,
          tilBarcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
