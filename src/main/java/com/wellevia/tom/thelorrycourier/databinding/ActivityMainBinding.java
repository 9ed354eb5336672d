/*
 * Binds the views of the activity_main layout to typed final fields. Its ConstraintLayout root
 * holds a bottom navigation bar, a CoordinatorLayout, a FrameLayout, and the layout_test_env and
 * tv_test_env views. The inflate overloads inflate the layout and pass its root to bind, which
 * resolves five child ids in order and also exposes the root itself as container. A returned
 * instance therefore holds non-null references to all six views, and getRoot returns the same
 * object as container.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wellevia.tom.thelorrycourier.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout layoutTestEnv;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final CoordinatorLayout middleLayout;

  @NonNull
  public final TextView tvTestEnv;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ConstraintLayout container,
      @NonNull LinearLayout layoutTestEnv, @NonNull FrameLayout mainContainer,
      @NonNull CoordinatorLayout middleLayout, @NonNull TextView tvTestEnv) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.layoutTestEnv = layoutTestEnv;
    this.mainContainer = mainContainer;
    this.middleLayout = middleLayout;
    this.tvTestEnv = tvTestEnv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to parent only if attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Unlike the other views, container is not looked up; the root is cast directly, right after
    // the bottom_navigation check. A root that is not a ConstraintLayout therefore throws
    // ClassCastException there, before the remaining ids are checked.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout_test_env;
      LinearLayout layoutTestEnv = rootView.findViewById(id);
      if (layoutTestEnv == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      CoordinatorLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.tv_test_env;
      TextView tvTestEnv = rootView.findViewById(id);
      if (tvTestEnv == null) {
        break missingId;
      }

      // container and the first constructor argument are the same object, so getRoot and the
      // container field are interchangeable.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, container,
          layoutTestEnv, mainContainer, middleLayout, tvTestEnv);
    }
    // id holds whichever lookup failed, for example R.id.main_container if that view is the one
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
