/*
 * Gives typed, non-null access to the twelve views of the R.layout.fragment_scan_qr layout and to
 * its ScrollView root. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up every view by id
 * and only then calls the private constructor, so no instance can exist with a missing view. The
 * fields are final and set once, so one binding keeps pointing at the views under the root it was
 * built from.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevia.tom.thelorrycourier.R;

public final class FragmentScanQrBinding implements ViewBinding {
  /**
   * Typed as ScrollView rather than View so getRoot can return the concrete root type through
   * Java's covariant return.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnDropoffCamera;

  @NonNull
  public final MaterialButton btnDropoffScanner;

  @NonNull
  public final MaterialButton btnPickupCamera;

  @NonNull
  public final MaterialButton btnPickupScanner;

  @NonNull
  public final MaterialButton btnSearchScan;

  @NonNull
  public final AppCompatImageButton btnSearchText;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final CardView fragmentScanQrresultDropoffCard;

  @NonNull
  public final CardView fragmentScanQrresultPickupCard;

  @NonNull
  public final LinearLayout layoutSearchText;

  @NonNull
  public final TextInputLayout tilSearchText;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that instances come only from bind, which has already checked every argument.
   */
  private FragmentScanQrBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnDropoffCamera, @NonNull MaterialButton btnDropoffScanner,
      @NonNull MaterialButton btnPickupCamera, @NonNull MaterialButton btnPickupScanner,
      @NonNull MaterialButton btnSearchScan, @NonNull AppCompatImageButton btnSearchText,
      @NonNull EditText etSearchText, @NonNull CardView fragmentScanQrresultDropoffCard,
      @NonNull CardView fragmentScanQrresultPickupCard, @NonNull LinearLayout layoutSearchText,
      @NonNull TextInputLayout tilSearchText, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnDropoffCamera = btnDropoffCamera;
    this.btnDropoffScanner = btnDropoffScanner;
    this.btnPickupCamera = btnPickupCamera;
    this.btnPickupScanner = btnPickupScanner;
    this.btnSearchScan = btnSearchScan;
    this.btnSearchText = btnSearchText;
    this.etSearchText = etSearchText;
    this.fragmentScanQrresultDropoffCard = fragmentScanQrresultDropoffCard;
    this.fragmentScanQrresultPickupCard = fragmentScanQrresultPickupCard;
    this.layoutSearchText = layoutSearchText;
    this.tilSearchText = tilSearchText;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root is returned
   * detached, and LayoutInflater builds no layout params for it because it has no container to
   * build them from.
   */
  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asked to attach, because with
    // true LayoutInflater returns the parent instead of the layout root, and bind needs the root;
    // a given parent is still used here to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_scan_qr, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding exactly the
    // missing view's id; lookups run in a fixed order and stop at the first absence. The label and
    // the String after the block may share the name missingId because Java keeps labels in a
    // separate namespace.
    missingId: {
      id = R.id.btn_dropoff_camera;
      // findViewById is generic, so the result is cast to MaterialButton on assignment; a view of
      // another type with this id throws ClassCastException here instead of reaching the null
      // branch.
      MaterialButton btnDropoffCamera = rootView.findViewById(id);
      if (btnDropoffCamera == null) {
        break missingId;
      }

      id = R.id.btn_dropoff_scanner;
      MaterialButton btnDropoffScanner = rootView.findViewById(id);
      if (btnDropoffScanner == null) {
        break missingId;
      }

      id = R.id.btn_pickup_camera;
      MaterialButton btnPickupCamera = rootView.findViewById(id);
      if (btnPickupCamera == null) {
        break missingId;
      }

      id = R.id.btn_pickup_scanner;
      MaterialButton btnPickupScanner = rootView.findViewById(id);
      if (btnPickupScanner == null) {
        break missingId;
      }

      id = R.id.btn_search_scan;
      MaterialButton btnSearchScan = rootView.findViewById(id);
      if (btnSearchScan == null) {
        break missingId;
      }

      id = R.id.btn_search_text;
      AppCompatImageButton btnSearchText = rootView.findViewById(id);
      if (btnSearchText == null) {
        break missingId;
      }

      id = R.id.et_search_text;
      EditText etSearchText = rootView.findViewById(id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.fragment_scan_qrresult_dropoff_card;
      CardView fragmentScanQrresultDropoffCard = rootView.findViewById(id);
      if (fragmentScanQrresultDropoffCard == null) {
        break missingId;
      }

      id = R.id.fragment_scan_qrresult_pickup_card;
      CardView fragmentScanQrresultPickupCard = rootView.findViewById(id);
      if (fragmentScanQrresultPickupCard == null) {
        break missingId;
      }

      id = R.id.layout_search_text;
      LinearLayout layoutSearchText = rootView.findViewById(id);
      if (layoutSearchText == null) {
        break missingId;
      }

      id = R.id.til_search_text;
      TextInputLayout tilSearchText = rootView.findViewById(id);
      if (tilSearchText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires rootView to be a
      // ScrollView, so binding any other root throws ClassCastException.
      return new FragmentScanQrBinding((ScrollView) rootView, btnDropoffCamera, btnDropoffScanner,
          btnPickupCamera, btnPickupScanner, btnSearchScan, btnSearchText, etSearchText,
          fragmentScanQrresultDropoffCard, fragmentScanQrresultPickupCard, layoutSearchText,
          tilSearchText, tvVersion);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
