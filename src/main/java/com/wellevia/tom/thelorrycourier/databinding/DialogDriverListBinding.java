/*
 * Binds the dialog_driver_list layout, a LinearLayout root holding a single ListView, through the
 * same inflate-then-bind path as the other bindings, failing with a NullPointerException when the
 * list is absent.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class DialogDriverListBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The list's adapter and items are not set here; callers fill the list through this field
     * after binding.
     */
    public final ListView listViewDrivers;

    private DialogDriverListBinding(@NonNull LinearLayout rootView,
            @NonNull ListView listViewDrivers) {
        this.rootView = rootView;
        this.listViewDrivers = listViewDrivers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDriverListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDriverListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; the view is added below when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_driver_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDriverListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.list_view_drivers;
            // This is the only lookup, so whenever control reaches the throw, id is
            // R.id.list_view_drivers.
            ListView listViewDrivers = rootView.findViewById(id);
            if (listViewDrivers == null) {
                break missingId;
            }

            // The cast requires the tree's root to be a LinearLayout; any other root throws
            // ClassCastException here.
            return new DialogDriverListBinding((LinearLayout) rootView, listViewDrivers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
