/*
 * Binds the views of the bottom_sheet_action layout to typed final fields: a LinearLayout root
 * with two LinearLayout buttons for address and call, plus three text views. The inflate overloads
 * inflate the layout and hand it to bind. bind resolves the five child ids in order and throws,
 * naming the first one missing; the private constructor only receives views that bind has already
 * checked.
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

public final class BottomSheetActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddress;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final TextView tvActionAddress;

  @NonNull
  public final TextView tvActionCall;

  @NonNull
  public final TextView tvStatusTitle;

  private BottomSheetActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddress, @NonNull LinearLayout btnCall,
      @NonNull TextView tvActionAddress, @NonNull TextView tvActionCall,
      @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.btnCall = btnCall;
    this.tvActionAddress = tvActionAddress;
    this.tvActionCall = tvActionCall;
    this.tvStatusTitle = tvStatusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A requested attach happens through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_address and btn_call are assigned as LinearLayout. A view with either id of an
      // incompatible type fails with ClassCastException at the assignment rather than reaching the
      // missing-id path.
      id = R.id.btn_address;
      LinearLayout btnAddress = rootView.findViewById(id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btn_call;
      LinearLayout btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.tv_action_address;
      TextView tvActionAddress = rootView.findViewById(id);
      if (tvActionAddress == null) {
        break missingId;
      }

      id = R.id.tv_action_call;
      TextView tvActionCall = rootView.findViewById(id);
      if (tvActionCall == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = rootView.findViewById(id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Arguments are passed in constructor order, and the root cast assumes a LinearLayout root.
      return new BottomSheetActionBinding((LinearLayout) rootView, btnAddress, btnCall,
          tvActionAddress, tvActionCall, tvStatusTitle);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
