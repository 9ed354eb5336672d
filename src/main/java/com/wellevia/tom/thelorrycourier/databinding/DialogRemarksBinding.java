/*
 * Binds the remarks dialog layout, a message text and a Spinner of options, to typed fields. The
 * inflate overloads build R.layout.dialog_remarks and pass the root to bind, which resolves both
 * ids before the private constructor stores them. Unlike the LinearLayout-rooted dialogs, this
 * root is a FrameLayout.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class DialogRemarksBinding implements ViewBinding {
  /**
   * The same view given to bind, cast to FrameLayout, and returned as that type by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogRemarksMsg;

  @NonNull
  public final Spinner dialogRemarksOptions;

  private DialogRemarksBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogRemarksMsg,
      @NonNull Spinner dialogRemarksOptions) {
    this.rootView = rootView;
    this.dialogRemarksMsg = dialogRemarksMsg;
    this.dialogRemarksOptions = dialogRemarksOptions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is bound; attaching is then done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_remarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarksBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // dialog_remarks_msg is also looked up by the other-reason remarks binding; each search
      // stays within its own rootView.
      id = R.id.dialog_remarks_msg;
      TextView dialogRemarksMsg = rootView.findViewById(id);
      if (dialogRemarksMsg == null) {
        break missingId;
      }

      id = R.id.dialog_remarks_options;
      Spinner dialogRemarksOptions = rootView.findViewById(id);
      if (dialogRemarksOptions == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is some other type.
      return new DialogRemarksBinding((FrameLayout) rootView, dialogRemarksMsg,
          dialogRemarksOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
