/*
 * Binds the R.layout.fragment_scan_qrresult layout, which holds an ImageView and a nested section
 * with id layout_details that is wrapped in its own FragmentCurrentViewBinding. bind finds both
 * views, binds the nested section, and passes the results to the private constructor. inflate
 * reaches the same bind after inflating.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class FragmentScanQrresultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds a binding object rather than a plain view; the nested section's own views are reached
   * through it.
   */
  @NonNull
  public final FragmentCurrentViewBinding layoutDetails;

  private FragmentScanQrresultBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView2,
      @NonNull FragmentCurrentViewBinding layoutDetails) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.layoutDetails = layoutDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_qrresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrresultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_details;
      // Looked up as a plain View because only its presence is checked here; the null check
      // ensures FragmentCurrentViewBinding.bind on the next step receives a non-null root.
      View layoutDetails = rootView.findViewById(id);
      if (layoutDetails == null) {
        break missingId;
      }
      FragmentCurrentViewBinding binding_layoutDetails = FragmentCurrentViewBinding.bind(layoutDetails);

      return new FragmentScanQrresultBinding((FrameLayout) rootView, imageView2, binding_layoutDetails);
    }
    // id holds whichever of the two ids was missing when the break ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
