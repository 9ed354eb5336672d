/*
 * Holds typed references to the thirteen ID-carrying views of the list_item_card_package layout,
 * covering cards, text fields, containers and a progress bar, so callers reach them without
 * findViewById. The inflate overloads build the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads attach to a view that is already inflated through ViewDataBinding.bind;
 * both are keyed on R.layout.list_item_card_package. The forms without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms that take one. A
 * subclass such as ListItemCardPackageBindingImpl locates the views and passes them to the
 * protected constructor.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellevia.tom.thelorrycourier.R;

@SuppressWarnings("unchecked")
public abstract class ListItemCardPackageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardBg;

  @NonNull
  public final TextView cardPackageCode;

  @NonNull
  public final TextView cardPackageDropoff;

  @NonNull
  public final LinearLayout cardPackageItemContainer;

  @NonNull
  public final LinearLayout cardPackageItemLayout;

  @NonNull
  public final TextView cardPackagePickup;

  @NonNull
  public final TextView cardPackageStatus;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceCurrency;

  /**
   * Receives each view already resolved by the subclass and stores it unchanged in a final field,
   * so the references stay fixed for the life of the binding. _localFieldCount tells the base
   * class how many observable fields it must track.
   */
  protected ListItemCardPackageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardBg, TextView cardPackageCode, TextView cardPackageDropoff,
      LinearLayout cardPackageItemContainer, LinearLayout cardPackageItemLayout,
      TextView cardPackagePickup, TextView cardPackageStatus, CardView cardView,
      LinearLayout layoutContainer, ProgressBar progressBar, TextView tvPaymentMethod,
      TextView tvPrice, TextView tvPriceCurrency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBg = cardBg;
    this.cardPackageCode = cardPackageCode;
    this.cardPackageDropoff = cardPackageDropoff;
    this.cardPackageItemContainer = cardPackageItemContainer;
    this.cardPackageItemLayout = cardPackageItemLayout;
    this.cardPackagePickup = cardPackagePickup;
    this.cardPackageStatus = cardPackageStatus;
    this.cardView = cardView;
    this.layoutContainer = layoutContainer;
    this.progressBar = progressBar;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPrice = tvPrice;
    this.tvPriceCurrency = tvPriceCurrency;
  }

  @NonNull
  public static ListItemCardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflation and creation of the concrete binding to the base class, passing root and
    // attachToRoot through unchanged.
    return ViewDataBinding.<ListItemCardPackageBinding>inflateInternal(inflater, R.layout.list_item_card_package, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCardPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemCardPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCardPackageBinding>inflateInternal(inflater, R.layout.list_item_card_package, null, false, component);
  }

  public static ListItemCardPackageBinding bind(@NonNull View view) {
    // The view must come from list_item_card_package, because the lookup is keyed on that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCardPackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemCardPackageBinding)bind(component, view, R.layout.list_item_card_package);
  }
}
