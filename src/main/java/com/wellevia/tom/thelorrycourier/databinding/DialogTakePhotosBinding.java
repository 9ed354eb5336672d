/*
 * Wraps the dialog_take_photos layout so callers reach its root ConstraintLayout and seven child
 * views through typed final fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass it to bind, which resolves each child by ID once and stops at the first
 * absent one. bind also accepts a tree inflated elsewhere, and every call creates a new binding
 * with no other state.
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

import com.wellevia.tom.thelorrycourier.R;

public final class DialogTakePhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnCamera;

  @NonNull
  public final ConstraintLayout btnGallery;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogTakePhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnCamera, @NonNull ConstraintLayout btnGallery,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTakePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTakePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested, so the inflater still
    // uses parent to build matching layout params while bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_take_photos, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTakePhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view in this order; if btn_camera is found but btn_gallery is not, id is
    // R.id.btn_gallery and the later IDs are never checked.
    missingId: {
      id = R.id.btn_camera;
      // findViewById searches rootView and its descendants; a view with this ID but another class
      // throws ClassCastException at this assignment instead of the missing-view error.
      ConstraintLayout btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      ConstraintLayout btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout.
      return new DialogTakePhotosBinding((ConstraintLayout) rootView, btnCamera, btnGallery,
          imageView7, imageView8, textView4, textView5, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a "package:id/entry"
    // string, such as one ending in id/btn_gallery, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
