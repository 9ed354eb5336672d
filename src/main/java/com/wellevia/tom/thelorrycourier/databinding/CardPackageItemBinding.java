/*
 * Binds the card_package_item layout, a LinearLayout holding a description and a quantity text
 * view, through the same path as the other bindings: inflate builds the tree and passes it to
 * bind, which looks up both children and fails on the first one absent.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class CardPackageItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to LinearLayout before storing it here.
     */
    private final LinearLayout rootView;

    public final TextView cardPackageItemDescription;

    public final TextView cardPackageItemQuantity;

    /**
     * Private; bind calls it only after both lookups return non-null views.
     */
    private CardPackageItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView cardPackageItemDescription,
            @NonNull TextView cardPackageItemQuantity) {
        this.rootView = rootView;
        this.cardPackageItemDescription = cardPackageItemDescription;
        this.cardPackageItemQuantity = cardPackageItemQuantity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the item tree is built detached, with no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardPackageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout parameters; attaching is done by
        // the check below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.card_package_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardPackageItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // If both children are absent only the description id is reported, since its lookup comes
        // first and breaks out before the quantity lookup runs.
        missingId: {
            id = R.id.card_package_item_description;
            TextView cardPackageItemDescription = rootView.findViewById(id);
            if (cardPackageItemDescription == null) {
                break missingId;
            }

            id = R.id.card_package_item_quantity;
            TextView cardPackageItemQuantity = rootView.findViewById(id);
            if (cardPackageItemQuantity == null) {
                break missingId;
            }

            return new CardPackageItemBinding((LinearLayout) rootView, cardPackageItemDescription,
                    cardPackageItemQuantity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id back into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
