/*
 * Binding for list_item_progress, a layout with no ID-carrying views, so the class declares no
 * view fields and callers reach the layout through the root view. Inflation goes through
 * ViewDataBinding.inflateInternal and binding to an existing view goes through
 * ViewDataBinding.bind, both keyed on R.layout.list_item_progress. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wellevia.tom.thelorrycourier.R;

@SuppressWarnings("unchecked")
public abstract class ListItemProgressBinding extends ViewDataBinding {
  /**
   * Takes no views because the layout exposes none; the field count is passed straight to the base
   * class.
   */
  protected ListItemProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which may be null when none is registered, and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemProgressBinding>inflateInternal(inflater, R.layout.list_item_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller must add the root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemProgressBinding>inflateInternal(inflater, R.layout.list_item_progress, null, false, component);
  }

  public static ListItemProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_item_progress, since the lookup is keyed on that layout id.
    return (ListItemProgressBinding)bind(component, view, R.layout.list_item_progress);
  }
}
