/*
 * Binds the R.layout.fragment_signature layout: nine views under a FrameLayout root, one of them
 * of the project type SignatureCanvas. Instances come only from bind, reached directly or through
 * inflate. bind searches the ids in declaration order and throws on the first absent one before
 * any instance exists. The fields are final, so a binding stays tied to the root it was built
 * from, and a new root needs a new bind call.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.fragments.SignatureCanvas;

public final class FragmentSignatureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDelete;

  /**
   * Typed as CardView, so the view with id btn_photo must be a CardView or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final CardView btnPhoto;

  @NonNull
  public final MaterialButton fragmentSignatureClear;

  @NonNull
  public final MaterialButton fragmentSignatureComplete;

  @NonNull
  public final EditText fragmentSignatureName;

  @NonNull
  public final EditText fragmentSignatureNric;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final SignatureCanvas signatureCanvas;

  @NonNull
  public final TextView tvTitleDeliveryPhoto;

  private FragmentSignatureBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnDelete, @NonNull CardView btnPhoto,
      @NonNull MaterialButton fragmentSignatureClear,
      @NonNull MaterialButton fragmentSignatureComplete, @NonNull EditText fragmentSignatureName,
      @NonNull EditText fragmentSignatureNric, @NonNull ImageView ivPhoto,
      @NonNull SignatureCanvas signatureCanvas, @NonNull TextView tvTitleDeliveryPhoto) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPhoto = btnPhoto;
    this.fragmentSignatureClear = fragmentSignatureClear;
    this.fragmentSignatureComplete = fragmentSignatureComplete;
    this.fragmentSignatureName = fragmentSignatureName;
    this.fragmentSignatureNric = fragmentSignatureNric;
    this.ivPhoto = ivPhoto;
    this.signatureCanvas = signatureCanvas;
    this.tvTitleDeliveryPhoto = tvTitleDeliveryPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and then calling addView keeps root pointing at the layout's
    // own root, which bind needs; passing true would make the inflater return the parent.
    View root = inflater.inflate(R.layout.fragment_signature, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order matches the constructor's parameter order; the first lookup that returns
    // null breaks out with id still set to the id just searched, and later ids are not searched.
    missingId: {
      id = R.id.btn_delete;
      AppCompatImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      CardView btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.fragment_signature_clear;
      MaterialButton fragmentSignatureClear = rootView.findViewById(id);
      if (fragmentSignatureClear == null) {
        break missingId;
      }

      id = R.id.fragment_signature_complete;
      MaterialButton fragmentSignatureComplete = rootView.findViewById(id);
      if (fragmentSignatureComplete == null) {
        break missingId;
      }

      id = R.id.fragment_signature_name;
      EditText fragmentSignatureName = rootView.findViewById(id);
      if (fragmentSignatureName == null) {
        break missingId;
      }

      id = R.id.fragment_signature_nric;
      EditText fragmentSignatureNric = rootView.findViewById(id);
      if (fragmentSignatureNric == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.signature_canvas;
      // The generic findViewById result is cast to SignatureCanvas on assignment, so a different
      // view type at this id throws ClassCastException rather than taking the null branch.
      SignatureCanvas signatureCanvas = rootView.findViewById(id);
      if (signatureCanvas == null) {
        break missingId;
      }

      id = R.id.tv_title_delivery_photo;
      TextView tvTitleDeliveryPhoto = rootView.findViewById(id);
      if (tvTitleDeliveryPhoto == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; rootView must be a FrameLayout for the
      // cast.
      return new FragmentSignatureBinding((FrameLayout) rootView, btnDelete, btnPhoto,
          fragmentSignatureClear, fragmentSignatureComplete, fragmentSignatureName,
          fragmentSignatureNric, ivPhoto, signatureCanvas, tvTitleDeliveryPhoto);
    }
    // getResourceName turns the failing numeric id into its full resource name, and the
    // NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
