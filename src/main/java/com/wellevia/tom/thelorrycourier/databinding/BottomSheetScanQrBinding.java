/*
 * Binds the views of the bottom_sheet_scan_qr layout to typed final fields: a LinearLayout root
 * with btn_scan_failed_pickup, btn_scan_success_pickup and tv_status_title. Both inflate overloads
 * end in bind, which finds the three ids in that order. It returns a binding only when all three
 * are present and otherwise throws with the first missing id's name.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class BottomSheetScanQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnScanFailedPickup;

  @NonNull
  public final LinearLayout btnScanSuccessPickup;

  @NonNull
  public final TextView tvStatusTitle;

  private BottomSheetScanQrBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnScanFailedPickup, @NonNull LinearLayout btnScanSuccessPickup,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.btnScanFailedPickup = btnScanFailedPickup;
    this.btnScanSuccessPickup = btnScanSuccessPickup;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and is added to parent only on request, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetScanQrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Leaving the block early skips the return and keeps id at the failed lookup's value for the
      // message below.
      id = R.id.btn_scan_failed_pickup;
      LinearLayout btnScanFailedPickup = rootView.findViewById(id);
      if (btnScanFailedPickup == null) {
        break missingId;
      }

      id = R.id.btn_scan_success_pickup;
      LinearLayout btnScanSuccessPickup = rootView.findViewById(id);
      if (btnScanSuccessPickup == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new BottomSheetScanQrBinding((LinearLayout) rootView, btnScanFailedPickup,
          btnScanSuccessPickup, tvStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
