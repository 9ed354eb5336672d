/*
 * Finds PendingCostActivity's progress bar, list and swipe layout by id and assigns them to its
 * fields. It fails if any view is missing or has the wrong type, and unbind sets them back to
 * null.
 */
package com.wellevia.tom.thelorrycourier.controllers.activities;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wellevia.tom.thelorrycourier.R;

public class PendingCostActivity_ViewBinding implements Unbinder {
  private PendingCostActivity target;

  public PendingCostActivity_ViewBinding(PendingCostActivity target) {
    // Searches from the window's decor view, so the views must already be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PendingCostActivity_ViewBinding(PendingCostActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PendingCostActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.rv = null;
    target.swipeRefreshLayout = null;
  }
}
