/*
 * Binds the dialog_confirm_payment layout, whose root is a ConstraintLayout, exposing a confirm
 * button, an editable collected-price field and four text views. inflate builds the tree and
 * passes it to bind, which checks six ids in a fixed order and builds the binding only when all
 * are found. Callers reach the views through the final fields and show the tree through getRoot.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellevia.tom.thelorrycourier.R;

public final class DialogConfirmPaymentBinding implements ViewBinding {
    /**
     * A ConstraintLayout, unlike the LinearLayout roots of the other bindings; getRoot returns
     * this type and bind's cast requires the layout's root to be one.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton btnConfirm;

    /**
     * An EditText, the only editable view in this binding; nothing here reads or checks what is
     * typed into it.
     */
    public final EditText etPriceCollected;

    public final TextView tvAmount;

    public final TextView tvCurrency;

    public final TextView tvDesc;

    public final TextView tvTitle;

    private DialogConfirmPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnConfirm, @NonNull EditText etPriceCollected,
            @NonNull TextView tvAmount, @NonNull TextView tvCurrency, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etPriceCollected = etPriceCollected;
        this.tvAmount = tvAmount;
        this.tvCurrency = tvCurrency;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the dialog tree is built detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters; the attach decision is made by the
        // check below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_confirm_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmPaymentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            // Cast to MaterialButton at the assignment, so a plain Button with this id throws
            // ClassCastException instead of reaching the missing-view error.
            MaterialButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_price_collected;
            EditText etPriceCollected = rootView.findViewById(id);
            if (etPriceCollected == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_currency;
            TextView tvCurrency = rootView.findViewById(id);
            if (tvCurrency == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            // R.id.tv_title is also looked up by the dimension dialog binding, where it is typed
            // AppCompatTextView; each bind searches only its own tree, so the shared id causes no
            // clash.
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new DialogConfirmPaymentBinding((ConstraintLayout) rootView, btnConfirm,
                    etPriceCollected, tvAmount, tvCurrency, tvDesc, tvTitle);
        }
        // id holds the first failed lookup; for example, a missing tv_currency leaves three views
        // found and the message naming tv_currency.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
