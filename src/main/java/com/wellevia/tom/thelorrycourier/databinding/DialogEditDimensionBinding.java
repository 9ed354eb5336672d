/*
 * Binds the edit-dimension dialog layout to typed fields: four text inputs with their
 * TextInputLayout wrappers, a title, and confirm and cancel buttons. Either inflate overload
 * builds the tree from R.layout.dialog_edit_dimension and passes it to bind. bind resolves every
 * id and then calls the private constructor, and it can also be used alone on a tree inflated
 * elsewhere. Nothing changes after construction, and every public field points into the tree that
 * getRoot returns.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevia.tom.thelorrycourier.R;

public final class DialogEditDimensionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout; bind stores the very view it was given, cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText etHeight;

  @NonNull
  public final TextInputEditText etLength;

  @NonNull
  public final TextInputEditText etWeight;

  @NonNull
  public final TextInputEditText etWidth;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextInputLayout tilHeight;

  @NonNull
  public final TextInputLayout tilLength;

  @NonNull
  public final TextInputLayout tilWeight;

  @NonNull
  public final TextInputLayout tilWidth;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that bind is the only way in; bind rejects any null lookup first, which is what
   * keeps the NonNull fields true.
   */
  private DialogEditDimensionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull TextInputEditText etHeight, @NonNull TextInputEditText etLength,
      @NonNull TextInputEditText etWeight, @NonNull TextInputEditText etWidth,
      @NonNull LinearLayout linearLayout, @NonNull TextInputLayout tilHeight,
      @NonNull TextInputLayout tilLength, @NonNull TextInputLayout tilWeight,
      @NonNull TextInputLayout tilWidth, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etHeight = etHeight;
    this.etLength = etLength;
    this.etWeight = etWeight;
    this.etWidth = etWidth;
    this.linearLayout = linearLayout;
    this.tilHeight = tilHeight;
    this.tilLength = tilLength;
    this.tilWeight = tilWeight;
    this.tilWidth = tilWidth;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditDimensionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to apply to, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditDimensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, because inflating with attach
    // set returns the parent instead of the new root; parent only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_edit_dimension, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditDimensionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the view not found: if et_weight
    // is absent, btn_cancel through et_length pass and the message names et_weight.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_height;
      TextInputEditText etHeight = rootView.findViewById(id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_length;
      TextInputEditText etLength = rootView.findViewById(id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.et_weight;
      TextInputEditText etWeight = rootView.findViewById(id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.et_width;
      TextInputEditText etWidth = rootView.findViewById(id);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.til_height;
      TextInputLayout tilHeight = rootView.findViewById(id);
      if (tilHeight == null) {
        break missingId;
      }

      id = R.id.til_length;
      TextInputLayout tilLength = rootView.findViewById(id);
      if (tilLength == null) {
        break missingId;
      }

      id = R.id.til_weight;
      TextInputLayout tilWeight = rootView.findViewById(id);
      if (tilWeight == null) {
        break missingId;
      }

      id = R.id.til_width;
      TextInputLayout tilWidth = rootView.findViewById(id);
      if (tilWidth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException when the
      // given root is not a LinearLayout.
      return new DialogEditDimensionBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          etHeight, etLength, etWeight, etWidth, linearLayout, tilHeight, tilLength, tilWeight,
          tilWidth, tvTitle);
    }
    // getResourceName yields the full package:type/entry form, for example ending in id/et_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
