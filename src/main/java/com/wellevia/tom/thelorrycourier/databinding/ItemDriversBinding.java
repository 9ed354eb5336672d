/*
 * Binds the R.layout.item_drivers layout, a LinearLayout root with two TextViews at ids
 * tvDriverName and tvDriverPlate. inflate passes the inflated root to bind, which checks both ids
 * and only then builds the instance.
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

public final class ItemDriversBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPlate;

  private ItemDriversBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverPlate) {
    this.rootView = rootView;
    this.tvDriverName = tvDriverName;
    this.tvDriverPlate = tvDriverPlate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns the root, not the parent; attaching
    // happens through addView only when requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriversBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tvDriverName is missing, tvDriverPlate is not searched and the exception names
    // tvDriverName; if only tvDriverPlate is missing, id has already moved on to it.
    missingId: {
      id = R.id.tvDriverName;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDriverPlate;
      TextView tvDriverPlate = rootView.findViewById(id);
      if (tvDriverPlate == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new ItemDriversBinding((LinearLayout) rootView, tvDriverName, tvDriverPlate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
