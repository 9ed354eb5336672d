/*
 * Binds the R.layout.fragment_unpaid layout, whose CoordinatorLayout root holds six typed views,
 * including a RecyclerView and a SwipeRefreshLayout. inflate inflates without attaching, adds the
 * root to the parent only on request, then hands the root to bind. bind finds each id in turn and
 * calls the private constructor only after all six are found; otherwise it throws with the missing
 * view's resource name.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wellevia.tom.thelorrycourier.R;

public final class FragmentUnpaidBinding implements ViewBinding {
  /**
   * Private and typed as CoordinatorLayout; getRoot returns it with that narrower type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FloatingActionButton fabUpload;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvListSize;

  private FragmentUnpaidBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnHistory, @NonNull EditText etSearch,
      @NonNull FloatingActionButton fabUpload, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvListSize) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.etSearch = etSearch;
    this.fabUpload = fabUpload;
    this.rvList = rvList;
    this.swipeContainer = swipeContainer;
    this.tvListSize = tvListSize;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root comes back
   * detached and without layout params derived from a container.
   */
  @NonNull
  public static FragmentUnpaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnpaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root; with true the inflater would return the
    // parent, which bind would then search and try to cast.
    View root = inflater.inflate(R.layout.fragment_unpaid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnpaidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btn_history, et_search, fab_upload, rv_list, swipe_container, tv_list_size; a
    // null at any of them breaks out with id still naming that view.
    missingId: {
      id = R.id.btn_history;
      MaterialButton btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fab_upload;
      FloatingActionButton fabUpload = rootView.findViewById(id);
      if (fabUpload == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_list_size;
      TextView tvListSize = rootView.findViewById(id);
      if (tvListSize == null) {
        break missingId;
      }

      // All six views were found; the cast needs the root to be a CoordinatorLayout.
      return new FragmentUnpaidBinding((CoordinatorLayout) rootView, btnHistory, etSearch, fabUpload,
          rvList, swipeContainer, tvListSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
