/*
 * Binds the other-reason remarks dialog layout, a message text and a TextInputEditText for a typed
 * reason, to typed fields. The inflate overloads build R.layout.dialog_remarks_other and pass its
 * root to bind, which finds both views and then calls the private constructor. It reuses the
 * dialog_remarks_msg id of the remarks binding, with a free-text field in place of the Spinner.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.wellevia.tom.thelorrycourier.R;

public final class DialogRemarksOtherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogRemarksMsg;

  @NonNull
  public final TextInputEditText etOtherReason;

  private DialogRemarksOtherBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogRemarksMsg, @NonNull TextInputEditText etOtherReason) {
    this.rootView = rootView;
    this.dialogRemarksMsg = dialogRemarksMsg;
    this.etOtherReason = etOtherReason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarksOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarksOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the new root; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_remarks_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarksOtherBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dialog_remarks_msg;
      TextView dialogRemarksMsg = rootView.findViewById(id);
      if (dialogRemarksMsg == null) {
        break missingId;
      }

      // Reached only if the message view was found; a missing et_other_reason is then the id
      // reported.
      id = R.id.et_other_reason;
      TextInputEditText etOtherReason = rootView.findViewById(id);
      if (etOtherReason == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new DialogRemarksOtherBinding((FrameLayout) rootView, dialogRemarksMsg, etOtherReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
