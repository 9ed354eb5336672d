/*
 * Binds the shutdown dialog layout, with its cancel and shutdown buttons, to typed fields. The
 * inflate overloads build R.layout.dialog_shutdown and pass the root to bind, which finds both
 * buttons in order and then calls the private constructor. The binding sets up no click handling
 * itself.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class DialogShutdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain Button; if the layout declares a view that is not a Button, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button dialogShutdownCancel;

  @NonNull
  public final Button dialogShutdownShutdown;

  private DialogShutdownBinding(@NonNull FrameLayout rootView,
      @NonNull Button dialogShutdownCancel, @NonNull Button dialogShutdownShutdown) {
    this.rootView = rootView;
    this.dialogShutdownCancel = dialogShutdownCancel;
    this.dialogShutdownShutdown = dialogShutdownShutdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShutdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShutdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the new root, not parent, is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_shutdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShutdownBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dialog_shutdown_cancel;
      Button dialogShutdownCancel = rootView.findViewById(id);
      if (dialogShutdownCancel == null) {
        break missingId;
      }

      id = R.id.dialog_shutdown_shutdown;
      Button dialogShutdownShutdown = rootView.findViewById(id);
      if (dialogShutdownShutdown == null) {
        break missingId;
      }

      // Both buttons were found; the root cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new DialogShutdownBinding((FrameLayout) rootView, dialogShutdownCancel,
          dialogShutdownShutdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
