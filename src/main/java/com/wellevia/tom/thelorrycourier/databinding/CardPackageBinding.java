/*
 * Wraps the card_package layout so callers reach its ten child views through typed fields instead
 * of repeated lookups. A binding comes from either inflate overload, which builds the view tree
 * and hands it to bind, or from bind called directly on a tree that already exists. bind resolves
 * every child once and passes them, with the root, to the private constructor. Callers then fill
 * the text views and place the card through getRoot. The fields are final, so a binding stays tied
 * to the one tree it was made from.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.wellevia.tom.thelorrycourier.R;

public final class CardPackageBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's top
     * view must be one.
     */
    private final LinearLayout rootView;

    public final TextView cardPackageCode;

    public final TextView cardPackageDropoff;

    /**
     * Container and item layout are two different LinearLayouts found by separate ids, and bind
     * requires both to be present.
     */
    public final LinearLayout cardPackageItemContainer;

    public final LinearLayout cardPackageItemLayout;

    public final TextView cardPackagePickup;

    public final TextView cardPackageStatus;

    public final CardView cardView;

    public final TextView tvPaymentMethod;

    public final TextView tvPrice;

    public final TextView tvPriceCurrency;

    /**
     * Private, so every instance comes through bind, which has already checked that none of these
     * views is null.
     */
    private CardPackageBinding(@NonNull LinearLayout rootView, @NonNull TextView cardPackageCode,
            @NonNull TextView cardPackageDropoff, @NonNull LinearLayout cardPackageItemContainer,
            @NonNull LinearLayout cardPackageItemLayout, @NonNull TextView cardPackagePickup,
            @NonNull TextView cardPackageStatus, @NonNull CardView cardView,
            @NonNull TextView tvPaymentMethod, @NonNull TextView tvPrice,
            @NonNull TextView tvPriceCurrency) {
        this.rootView = rootView;
        this.cardPackageCode = cardPackageCode;
        this.cardPackageDropoff = cardPackageDropoff;
        this.cardPackageItemContainer = cardPackageItemContainer;
        this.cardPackageItemLayout = cardPackageItemLayout;
        this.cardPackagePickup = cardPackagePickup;
        this.cardPackageStatus = cardPackageStatus;
        this.cardView = cardView;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvPrice = tvPrice;
        this.tvPriceCurrency = tvPriceCurrency;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the card is built detached and its root gets no
        // layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardPackageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout parameters
        // suited to the parent's type while leaving attachment to the check below.
        View root = inflater.inflate(R.layout.card_package, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the card's own root, since inflate with attachToRoot false returns the
        // inflated view rather than the parent.
        return bind(root);
    }

    @NonNull
    public static CardPackageBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A failed lookup breaks past the return to the throw with id still set; for example, if
        // tv_price is absent, the eight earlier lookups succeed, id holds R.id.tv_price, and
        // tv_price_currency is never checked.
        missingId: {
            id = R.id.card_package_code;
            // findViewById searches rootView and its descendants; the assignment casts to the
            // declared type, so a view with this id of another class throws ClassCastException
            // instead of taking the missing-view path.
            TextView cardPackageCode = rootView.findViewById(id);
            if (cardPackageCode == null) {
                break missingId;
            }

            id = R.id.card_package_dropoff;
            TextView cardPackageDropoff = rootView.findViewById(id);
            if (cardPackageDropoff == null) {
                break missingId;
            }

            id = R.id.card_package_item_container;
            LinearLayout cardPackageItemContainer = rootView.findViewById(id);
            if (cardPackageItemContainer == null) {
                break missingId;
            }

            id = R.id.card_package_item_layout;
            LinearLayout cardPackageItemLayout = rootView.findViewById(id);
            if (cardPackageItemLayout == null) {
                break missingId;
            }

            id = R.id.card_package_pickup;
            TextView cardPackagePickup = rootView.findViewById(id);
            if (cardPackagePickup == null) {
                break missingId;
            }

            id = R.id.card_package_status;
            TextView cardPackageStatus = rootView.findViewById(id);
            if (cardPackageStatus == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.tv_payment_method;
            TextView tvPaymentMethod = rootView.findViewById(id);
            if (tvPaymentMethod == null) {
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

            // The cast succeeds only when the tree's root is a LinearLayout; any other root throws
            // ClassCastException here.
            return new CardPackageBinding((LinearLayout) rootView, cardPackageCode,
                    cardPackageDropoff, cardPackageItemContainer, cardPackageItemLayout,
                    cardPackagePickup, cardPackageStatus, cardView, tvPaymentMethod, tvPrice,
                    tvPriceCurrency);
        }
        // Reached only through a break, so the message names the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
