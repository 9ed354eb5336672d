/*
 * Wraps the fragment_current layout, whose root is a CoordinatorLayout, and exposes seventeen of
 * its descendant views, covering buttons, a RecyclerView, a SwipeRefreshLayout, progress and text
 * views, as non-null final fields. An inflate overload creates the tree and always delegates to
 * bind, which walks the required IDs in a fixed order and either builds the binding or throws for
 * the first one absent. Because every field is required, any layout variant that omits one of
 * these views, even a secondary one such as the loading-more container, makes the whole bind fail.
 * Each call performs seventeen tree searches and returns a new, independent binding.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wellevia.tom.thelorrycourier.R;

public final class FragmentCurrentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnBulkSelectAll;

  @NonNull
  public final FloatingActionButton btnBulkUpdate;

  /**
   * Typed as ImageView, so the view with ID btn_close must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ExtendedFloatingActionButton btnFilter;

  @NonNull
  public final MaterialButton btnFirstMile;

  @NonNull
  public final MaterialButton btnLastMile;

  @NonNull
  public final TextView fragmentCurrentItemCount;

  @NonNull
  public final RecyclerView fragmentCurrentRecycler;

  @NonNull
  public final LinearLayout layoutBtnMile;

  @NonNull
  public final LinearLayout layoutDrivers;

  @NonNull
  public final RelativeLayout layoutLoadingMore;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvBulkSelectedItem;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPlateNo;

  /**
   * Private; the only route to an instance is bind, which guarantees all seventeen arguments are
   * non-null.
   */
  private FragmentCurrentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton btnBulkSelectAll,
      @NonNull FloatingActionButton btnBulkUpdate, @NonNull ImageView btnClose,
      @NonNull ExtendedFloatingActionButton btnFilter, @NonNull MaterialButton btnFirstMile,
      @NonNull MaterialButton btnLastMile, @NonNull TextView fragmentCurrentItemCount,
      @NonNull RecyclerView fragmentCurrentRecycler, @NonNull LinearLayout layoutBtnMile,
      @NonNull LinearLayout layoutDrivers, @NonNull RelativeLayout layoutLoadingMore,
      @NonNull ProgressBar loadingBar, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvBulkSelectedItem, @NonNull TextView tvDriverName,
      @NonNull TextView tvLoading, @NonNull TextView tvPlateNo) {
    this.rootView = rootView;
    this.btnBulkSelectAll = btnBulkSelectAll;
    this.btnBulkUpdate = btnBulkUpdate;
    this.btnClose = btnClose;
    this.btnFilter = btnFilter;
    this.btnFirstMile = btnFirstMile;
    this.btnLastMile = btnLastMile;
    this.fragmentCurrentItemCount = fragmentCurrentItemCount;
    this.fragmentCurrentRecycler = fragmentCurrentRecycler;
    this.layoutBtnMile = layoutBtnMile;
    this.layoutDrivers = layoutDrivers;
    this.layoutLoadingMore = layoutLoadingMore;
    this.loadingBar = loadingBar;
    this.swipeContainer = swipeContainer;
    this.tvBulkSelectedItem = tvBulkSelectedItem;
    this.tvDriverName = tvDriverName;
    this.tvLoading = tvLoading;
    this.tvPlateNo = tvPlateNo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add the root to a
    // container itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the CoordinatorLayout root, not parent,
    // and bind can cast it; parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_current, parent, false);
    // parent must be non-null if attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed sequence and id is updated before each one, so on a break id
    // identifies the first missing view. For example, if every ID up to swipe_container resolves
    // but tv_bulk_selected_item does not, id is R.id.tv_bulk_selected_item, and tv_Driver_Name,
    // tv_loading and tv_plate_no are never looked up.
    missingId: {
      id = R.id.btnBulkSelectAll;
      // findViewById searches the whole subtree of rootView; a view carrying this ID but of
      // another class throws ClassCastException here rather than being reported as missing.
      ExtendedFloatingActionButton btnBulkSelectAll = rootView.findViewById(id);
      if (btnBulkSelectAll == null) {
        break missingId;
      }

      id = R.id.btnBulkUpdate;
      FloatingActionButton btnBulkUpdate = rootView.findViewById(id);
      if (btnBulkUpdate == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ExtendedFloatingActionButton btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_first_mile;
      MaterialButton btnFirstMile = rootView.findViewById(id);
      if (btnFirstMile == null) {
        break missingId;
      }

      id = R.id.btn_last_mile;
      MaterialButton btnLastMile = rootView.findViewById(id);
      if (btnLastMile == null) {
        break missingId;
      }

      id = R.id.fragment_current_item_count;
      TextView fragmentCurrentItemCount = rootView.findViewById(id);
      if (fragmentCurrentItemCount == null) {
        break missingId;
      }

      id = R.id.fragment_current_recycler;
      // A RecyclerView placed under another ID is not found by this lookup; only the view with ID
      // fragment_current_recycler is bound.
      RecyclerView fragmentCurrentRecycler = rootView.findViewById(id);
      if (fragmentCurrentRecycler == null) {
        break missingId;
      }

      id = R.id.layout_btn_mile;
      LinearLayout layoutBtnMile = rootView.findViewById(id);
      if (layoutBtnMile == null) {
        break missingId;
      }

      id = R.id.layout_drivers;
      LinearLayout layoutDrivers = rootView.findViewById(id);
      if (layoutDrivers == null) {
        break missingId;
      }

      id = R.id.layout_loading_more;
      RelativeLayout layoutLoadingMore = rootView.findViewById(id);
      if (layoutLoadingMore == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_bulk_selected_item;
      TextView tvBulkSelectedItem = rootView.findViewById(id);
      if (tvBulkSelectedItem == null) {
        break missingId;
      }

      // The resource ID tv_Driver_Name maps to the field tvDriverName; renaming the ID in the
      // layout requires changing this lookup.
      id = R.id.tv_Driver_Name;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_plate_no;
      TextView tvPlateNo = rootView.findViewById(id);
      if (tvPlateNo == null) {
        break missingId;
      }

      // rootView must itself be a CoordinatorLayout, so binding a subtree or a different root type
      // throws ClassCastException here even when all children exist.
      return new FragmentCurrentBinding((CoordinatorLayout) rootView, btnBulkSelectAll,
          btnBulkUpdate, btnClose, btnFilter, btnFirstMile, btnLastMile, fragmentCurrentItemCount,
          fragmentCurrentRecycler, layoutBtnMile, layoutDrivers, layoutLoadingMore, loadingBar,
          swipeContainer, tvBulkSelectedItem, tvDriverName, tvLoading, tvPlateNo);
    }
    // Reached only via a break; getResourceName yields a "package:id/entry" name for the stored
    // ID, so the message ends with, for instance, id/tv_bulk_selected_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
