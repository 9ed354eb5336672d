/*
 * Gives typed, final references to every view a screen in the fragment_current_view layout needs,
 * so callers do not look views up by ID again. Both inflate overloads inflate the layout and then
 * hand the root to bind. A caller with an existing root can call bind directly. bind looks up each
 * required ID under that root in a fixed order and builds the object only when all of them are
 * found; otherwise it throws a NullPointerException naming the first missing ID. The only state is
 * the view references, set once in the private constructor.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.wellevia.tom.thelorrycourier.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the layout's
 * top-level view through getRoot.
 */
public final class FragmentCurrentViewBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. bind fills it by casting the very
   * view it was given, so it is the same object the caller passed in, not a copy or a wrapper.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each field's declared type matches the type bind asks findViewById for: btnAddSubpackage is an
   * ExtendedFloatingActionButton, btnUpdateStatus a MaterialButton and btnError a plain Button.
   * Changing a view's class in the layout means changing both the field and the local in bind.
   */
  @NonNull
  public final ExtendedFloatingActionButton btnAddSubpackage;

  @NonNull
  public final AppCompatImageButton btnEditDim;

  @NonNull
  public final Button btnError;

  @NonNull
  public final MaterialButton btnUpdateStatus;

  @NonNull
  public final CardView cardDropoff;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final CardView cardItemDimension;

  @NonNull
  public final CardView cardPickup;

  @NonNull
  public final CardView cardSubpackages;

  /**
   * The only card whose ID is camelCase (R.id.cardView) rather than snake_case, so its field name
   * is used as it stands.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout layoutChargeableWeight;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout layoutCostDetails;

  @NonNull
  public final LinearLayout layoutError;

  /**
   * Declared as a plain View, so only View methods are available here without a cast, and its
   * lookup in bind can never fail on type.
   */
  @NonNull
  public final View layoutIndicator;

  @NonNull
  public final ConstraintLayout layoutPayment;

  @NonNull
  public final RelativeLayout layoutSubpackages;

  /**
   * A RecyclerView shows no rows until the caller gives it an adapter and a layout manager; this
   * class only holds the reference.
   */
  @NonNull
  public final RecyclerView rvSubpackages;

  /**
   * Like cardView, bound from a camelCase ID (R.id.textView) and kept under that generic name.
   */
  @NonNull
  public final TextView textView;

  /**
   * Weight and dimension values come in pairs with a matching title view, for example
   * tvActualWeight with tvTitleActualWeight. Each half is looked up on its own in bind, so
   * removing either one from the layout makes bind throw.
   */
  @NonNull
  public final TextView tvActualDimWeight;

  @NonNull
  public final TextView tvActualWeight;

  @NonNull
  public final TextView tvChargeableWeight;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDropoffAddress;

  @NonNull
  public final TextView tvDropoffName;

  @NonNull
  public final TextView tvDropoffPhone;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvGivenDimWeight;

  @NonNull
  public final TextView tvGivenWeight;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvPaymentInfo;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvPickupName;

  @NonNull
  public final TextView tvPickupPhone;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceCurrency;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitleActualDimWeight;

  @NonNull
  public final TextView tvTitleActualWeight;

  @NonNull
  public final TextView tvTitleChargeableWeight;

  @NonNull
  public final TextView tvTitleGivenDimWeight;

  @NonNull
  public final TextView tvTitleGivenWeight;

  @NonNull
  public final TextView tvTitleHeight;

  @NonNull
  public final TextView tvTitleLength;

  @NonNull
  public final TextView tvTitlePaymentMethod;

  @NonNull
  public final TextView tvTitlePrice;

  @NonNull
  public final TextView tvTitleSubpackages;

  @NonNull
  public final TextView tvTitleVolume;

  @NonNull
  public final TextView tvTitleWidth;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvWidth;

  /**
   * Private, so bind is the only way to get an instance, and every instance has all fields
   * non-null. Many parameters share the type TextView. Swapping two of them here or in the
   * argument list in bind would still compile, but it would quietly wire a field to the wrong
   * view. The parameter order, the field order and the call in bind must stay aligned.
   */
  private FragmentCurrentViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton btnAddSubpackage,
      @NonNull AppCompatImageButton btnEditDim, @NonNull Button btnError,
      @NonNull MaterialButton btnUpdateStatus, @NonNull CardView cardDropoff,
      @NonNull CardView cardItem, @NonNull CardView cardItemDimension, @NonNull CardView cardPickup,
      @NonNull CardView cardSubpackages, @NonNull CardView cardView,
      @NonNull LinearLayout layoutChargeableWeight, @NonNull LinearLayout layoutContainer,
      @NonNull LinearLayout layoutCostDetails, @NonNull LinearLayout layoutError,
      @NonNull View layoutIndicator, @NonNull ConstraintLayout layoutPayment,
      @NonNull RelativeLayout layoutSubpackages, @NonNull RecyclerView rvSubpackages,
      @NonNull TextView textView, @NonNull TextView tvActualDimWeight,
      @NonNull TextView tvActualWeight, @NonNull TextView tvChargeableWeight,
      @NonNull TextView tvCode, @NonNull TextView tvDropoffAddress,
      @NonNull TextView tvDropoffName, @NonNull TextView tvDropoffPhone,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvGivenDimWeight,
      @NonNull TextView tvGivenWeight, @NonNull TextView tvHeight, @NonNull TextView tvLength,
      @NonNull TextView tvPaymentInfo, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPickupAddress, @NonNull TextView tvPickupName,
      @NonNull TextView tvPickupPhone, @NonNull TextView tvPrice, @NonNull TextView tvPriceCurrency,
      @NonNull TextView tvStatus, @NonNull TextView tvTitleActualDimWeight,
      @NonNull TextView tvTitleActualWeight, @NonNull TextView tvTitleChargeableWeight,
      @NonNull TextView tvTitleGivenDimWeight, @NonNull TextView tvTitleGivenWeight,
      @NonNull TextView tvTitleHeight, @NonNull TextView tvTitleLength,
      @NonNull TextView tvTitlePaymentMethod, @NonNull TextView tvTitlePrice,
      @NonNull TextView tvTitleSubpackages, @NonNull TextView tvTitleVolume,
      @NonNull TextView tvTitleWidth, @NonNull TextView tvVolume, @NonNull TextView tvWidth) {
    // Only references are stored; no views are created, copied or modified by the constructor.
    this.rootView = rootView;
    this.btnAddSubpackage = btnAddSubpackage;
    this.btnEditDim = btnEditDim;
    this.btnError = btnError;
    this.btnUpdateStatus = btnUpdateStatus;
    this.cardDropoff = cardDropoff;
    this.cardItem = cardItem;
    this.cardItemDimension = cardItemDimension;
    this.cardPickup = cardPickup;
    this.cardSubpackages = cardSubpackages;
    this.cardView = cardView;
    this.layoutChargeableWeight = layoutChargeableWeight;
    this.layoutContainer = layoutContainer;
    this.layoutCostDetails = layoutCostDetails;
    this.layoutError = layoutError;
    this.layoutIndicator = layoutIndicator;
    this.layoutPayment = layoutPayment;
    this.layoutSubpackages = layoutSubpackages;
    this.rvSubpackages = rvSubpackages;
    this.textView = textView;
    this.tvActualDimWeight = tvActualDimWeight;
    this.tvActualWeight = tvActualWeight;
    this.tvChargeableWeight = tvChargeableWeight;
    this.tvCode = tvCode;
    this.tvDropoffAddress = tvDropoffAddress;
    this.tvDropoffName = tvDropoffName;
    this.tvDropoffPhone = tvDropoffPhone;
    this.tvErrorMsg = tvErrorMsg;
    this.tvGivenDimWeight = tvGivenDimWeight;
    this.tvGivenWeight = tvGivenWeight;
    this.tvHeight = tvHeight;
    this.tvLength = tvLength;
    this.tvPaymentInfo = tvPaymentInfo;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPickupAddress = tvPickupAddress;
    this.tvPickupName = tvPickupName;
    this.tvPickupPhone = tvPickupPhone;
    this.tvPrice = tvPrice;
    this.tvPriceCurrency = tvPriceCurrency;
    this.tvStatus = tvStatus;
    this.tvTitleActualDimWeight = tvTitleActualDimWeight;
    this.tvTitleActualWeight = tvTitleActualWeight;
    this.tvTitleChargeableWeight = tvTitleChargeableWeight;
    this.tvTitleGivenDimWeight = tvTitleGivenDimWeight;
    this.tvTitleGivenWeight = tvTitleGivenWeight;
    this.tvTitleHeight = tvTitleHeight;
    this.tvTitleLength = tvTitleLength;
    this.tvTitlePaymentMethod = tvTitlePaymentMethod;
    this.tvTitlePrice = tvTitlePrice;
    this.tvTitleSubpackages = tvTitleSubpackages;
    this.tvTitleVolume = tvTitleVolume;
    this.tvTitleWidth = tvTitleWidth;
    this.tvVolume = tvVolume;
    this.tvWidth = tvWidth;
  }

  /**
   * Returning CoordinatorLayout instead of the interface's View lets callers use
   * coordinator-specific calls on the root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attaching. With a null
   * parent the inflater has no container to build layout params from, so the root's layout_width
   * and layout_height are not applied until the view is later added to some container.
   */
  @NonNull
  public static FragmentCurrentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView.
   */
  @NonNull
  public static FragmentCurrentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller wants attaching. With attach
    // set to true, LayoutInflater returns the parent instead of the inflated root, and bind needs
    // the root. Passing parent here still lets the inflater build the root's layout params from
    // it.
    View root = inflater.inflate(R.layout.fragment_current_view, parent, false);
    // Attaching is done by hand after inflation so that root keeps pointing at the layout's own
    // top view. For example, inflate(inflater, container, true) adds the root to container and
    // still binds against the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so lookups see the same tree either way; findViewById searches
    // only the root and its descendants, not the new parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a CoordinatorLayout and that contains all the IDs below,
   * not only one made by inflate. The lookups run in a fixed order, so when several views are
   * missing, the one reported is the first in this sequence. For example, with both btn_error and
   * tv_width absent, the message names btn_error.
   */
  @NonNull
  public static FragmentCurrentViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error.
    int id;
    // Labeled block: each break missingId jumps past the return at the end and falls through to
    // the throw. The label and the later String local share the name missingId without clashing,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      // findViewById is generic, so the cast to the local's type happens at this assignment. A
      // view that exists under this ID but has another class throws ClassCastException here, not
      // the missing-view error below.
      id = R.id.btn_add_subpackage;
      ExtendedFloatingActionButton btnAddSubpackage = rootView.findViewById(id);
      if (btnAddSubpackage == null) {
        break missingId;
      }

      id = R.id.btn_edit_dim;
      AppCompatImageButton btnEditDim = rootView.findViewById(id);
      if (btnEditDim == null) {
        break missingId;
      }

      id = R.id.btn_error;
      Button btnError = rootView.findViewById(id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.btn_update_status;
      MaterialButton btnUpdateStatus = rootView.findViewById(id);
      if (btnUpdateStatus == null) {
        break missingId;
      }

      id = R.id.card_dropoff;
      CardView cardDropoff = rootView.findViewById(id);
      if (cardDropoff == null) {
        break missingId;
      }

      id = R.id.card_item;
      CardView cardItem = rootView.findViewById(id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.card_item_dimension;
      CardView cardItemDimension = rootView.findViewById(id);
      if (cardItemDimension == null) {
        break missingId;
      }

      id = R.id.card_pickup;
      CardView cardPickup = rootView.findViewById(id);
      if (cardPickup == null) {
        break missingId;
      }

      id = R.id.card_subpackages;
      CardView cardSubpackages = rootView.findViewById(id);
      if (cardSubpackages == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_chargeable_weight;
      LinearLayout layoutChargeableWeight = rootView.findViewById(id);
      if (layoutChargeableWeight == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_cost_details;
      LinearLayout layoutCostDetails = rootView.findViewById(id);
      if (layoutCostDetails == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      // Asked for as a plain View, so any class of view with this ID is accepted.
      View layoutIndicator = rootView.findViewById(id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_payment;
      ConstraintLayout layoutPayment = rootView.findViewById(id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.layout_subpackages;
      RelativeLayout layoutSubpackages = rootView.findViewById(id);
      if (layoutSubpackages == null) {
        break missingId;
      }

      // A null check only proves the ID exists somewhere under the root. If the same ID appears
      // more than once, findViewById returns whichever match it finds first.
      id = R.id.rv_subpackages;
      RecyclerView rvSubpackages = rootView.findViewById(id);
      if (rvSubpackages == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_actual_dim_weight;
      TextView tvActualDimWeight = rootView.findViewById(id);
      if (tvActualDimWeight == null) {
        break missingId;
      }

      id = R.id.tv_actual_weight;
      TextView tvActualWeight = rootView.findViewById(id);
      if (tvActualWeight == null) {
        break missingId;
      }

      id = R.id.tv_chargeable_weight;
      TextView tvChargeableWeight = rootView.findViewById(id);
      if (tvChargeableWeight == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_dropoff_address;
      TextView tvDropoffAddress = rootView.findViewById(id);
      if (tvDropoffAddress == null) {
        break missingId;
      }

      id = R.id.tv_dropoff_name;
      TextView tvDropoffName = rootView.findViewById(id);
      if (tvDropoffName == null) {
        break missingId;
      }

      id = R.id.tv_dropoff_phone;
      TextView tvDropoffPhone = rootView.findViewById(id);
      if (tvDropoffPhone == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_given_dim_weight;
      TextView tvGivenDimWeight = rootView.findViewById(id);
      if (tvGivenDimWeight == null) {
        break missingId;
      }

      id = R.id.tv_given_weight;
      TextView tvGivenWeight = rootView.findViewById(id);
      if (tvGivenWeight == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_payment_info;
      TextView tvPaymentInfo = rootView.findViewById(id);
      if (tvPaymentInfo == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = rootView.findViewById(id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_pickup_address;
      TextView tvPickupAddress = rootView.findViewById(id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tv_pickup_name;
      TextView tvPickupName = rootView.findViewById(id);
      if (tvPickupName == null) {
        break missingId;
      }

      id = R.id.tv_pickup_phone;
      TextView tvPickupPhone = rootView.findViewById(id);
      if (tvPickupPhone == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_currency;
      TextView tvPriceCurrency = rootView.findViewById(id);
      if (tvPriceCurrency == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_actual_dim_weight;
      TextView tvTitleActualDimWeight = rootView.findViewById(id);
      if (tvTitleActualDimWeight == null) {
        break missingId;
      }

      id = R.id.tv_title_actual_weight;
      TextView tvTitleActualWeight = rootView.findViewById(id);
      if (tvTitleActualWeight == null) {
        break missingId;
      }

      id = R.id.tv_title_chargeable_weight;
      TextView tvTitleChargeableWeight = rootView.findViewById(id);
      if (tvTitleChargeableWeight == null) {
        break missingId;
      }

      id = R.id.tv_title_given_dim_weight;
      TextView tvTitleGivenDimWeight = rootView.findViewById(id);
      if (tvTitleGivenDimWeight == null) {
        break missingId;
      }

      id = R.id.tv_title_given_weight;
      TextView tvTitleGivenWeight = rootView.findViewById(id);
      if (tvTitleGivenWeight == null) {
        break missingId;
      }

      id = R.id.tv_title_height;
      TextView tvTitleHeight = rootView.findViewById(id);
      if (tvTitleHeight == null) {
        break missingId;
      }

      id = R.id.tv_title_length;
      TextView tvTitleLength = rootView.findViewById(id);
      if (tvTitleLength == null) {
        break missingId;
      }

      id = R.id.tv_title_payment_method;
      TextView tvTitlePaymentMethod = rootView.findViewById(id);
      if (tvTitlePaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_title_price;
      TextView tvTitlePrice = rootView.findViewById(id);
      if (tvTitlePrice == null) {
        break missingId;
      }

      id = R.id.tv_title_subpackages;
      TextView tvTitleSubpackages = rootView.findViewById(id);
      if (tvTitleSubpackages == null) {
        break missingId;
      }

      id = R.id.tv_title_volume;
      TextView tvTitleVolume = rootView.findViewById(id);
      if (tvTitleVolume == null) {
        break missingId;
      }

      id = R.id.tv_title_width;
      TextView tvTitleWidth = rootView.findViewById(id);
      if (tvTitleWidth == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every earlier check passed, so id is only
      // used by the throw when some lookup returned null.
      id = R.id.tv_width;
      TextView tvWidth = rootView.findViewById(id);
      if (tvWidth == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root of any other class therefore gets
      // past every check and fails here with ClassCastException, not with the missing-view error.
      // Arguments must follow the constructor's parameter order.
      return new FragmentCurrentViewBinding((CoordinatorLayout) rootView, btnAddSubpackage,
          btnEditDim, btnError, btnUpdateStatus, cardDropoff, cardItem, cardItemDimension,
          cardPickup, cardSubpackages, cardView, layoutChargeableWeight, layoutContainer,
          layoutCostDetails, layoutError, layoutIndicator, layoutPayment, layoutSubpackages,
          rvSubpackages, textView, tvActualDimWeight, tvActualWeight, tvChargeableWeight, tvCode,
          tvDropoffAddress, tvDropoffName, tvDropoffPhone, tvErrorMsg, tvGivenDimWeight,
          tvGivenWeight, tvHeight, tvLength, tvPaymentInfo, tvPaymentMethod, tvPickupAddress,
          tvPickupName, tvPickupPhone, tvPrice, tvPriceCurrency, tvStatus, tvTitleActualDimWeight,
          tvTitleActualWeight, tvTitleChargeableWeight, tvTitleGivenDimWeight, tvTitleGivenWeight,
          tvTitleHeight, tvTitleLength, tvTitlePaymentMethod, tvTitlePrice, tvTitleSubpackages,
          tvTitleVolume, tvTitleWidth, tvVolume, tvWidth);
    }
    // id still holds the ID whose lookup returned null. getResourceName gives the full
    // "package:type/entry" form, for example "com.wellevia.tom.thelorrycourier:id/tv_width" when
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. The message joins a fixed prefix with the resolved resource
    // name, and a NullPointerException is raised so a missing required view fails immediately
    // instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
