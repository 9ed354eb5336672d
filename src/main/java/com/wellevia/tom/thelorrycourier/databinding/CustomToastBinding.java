/*
 * Binds the custom_toast layout, an icon and a message text under a LinearLayout root, and exposes
 * both as fields once bind has confirmed that each exists; inflate builds the tree and hands it to
 * bind.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class CustomToastBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivIcon;

    public final TextView tvMsg;

    private CustomToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the toast view detached, with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_toast, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomToastBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_icon;
            // The assignment casts to ImageView, so a view with this id of an unrelated class
            // throws ClassCastException rather than the missing-view error.
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = rootView.findViewById(id);
            if (tvMsg == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the cast requires the root to be a
            // LinearLayout.
            return new CustomToastBinding((LinearLayout) rootView, ivIcon, tvMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id here is R.id.iv_icon or R.id.tv_msg, whichever lookup failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
