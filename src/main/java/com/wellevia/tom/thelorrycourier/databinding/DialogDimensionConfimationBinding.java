/*
 * Binds the dialog_dimension_confimation layout, the largest tree here: two MaterialButtons, two
 * LinearLayouts and eighteen text views, two of them AppCompatTextView. As in the other bindings,
 * inflate builds the tree and hands it to bind, which resolves all twenty-two children by id in a
 * fixed order and passes them with the root to the private constructor. The first id not found
 * stops the lookups and ends in a NullPointerException.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.wellevia.tom.thelorrycourier.R;

public final class DialogDimensionConfimationBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout before it is stored here.
     */
    private final LinearLayout rootView;

    public final MaterialButton btnAgree;

    public final MaterialButton btnDisagree;

    /**
     * A LinearLayout distinct from the root, so changes such as visibility made through this field
     * apply to its subtree only.
     */
    public final LinearLayout layoutChargeableWeight;

    /**
     * Its id is linearLayout, in camel case unlike the other ids, and the field keeps the same
     * name.
     */
    public final LinearLayout linearLayout;

    /**
     * Value views and title views pair up by name, such as tvActualWeight with
     * tvTitleActualWeight; bind treats each as a separate required view, so the layout must carry
     * both.
     */
    public final TextView tvActualDimWeight;

    public final TextView tvActualWeight;

    public final TextView tvChargeableWeight;

    public final TextView tvGivenDimWeight;

    public final TextView tvGivenWeight;

    public final TextView tvHeight;

    public final TextView tvLength;

    /**
     * Typed AppCompatTextView, so the view with id tv_title in this layout must be that class or a
     * subclass, or the cast in bind fails.
     */
    public final AppCompatTextView tvTitle;

    public final TextView tvTitleActualDimWeight;

    public final TextView tvTitleActualWeight;

    public final TextView tvTitleChargeableWeight;

    public final TextView tvTitleGivenDimWeight;

    public final TextView tvTitleGivenWeight;

    public final TextView tvTitleHeight;

    public final TextView tvTitleLength;

    public final AppCompatTextView tvTitleSub;

    public final TextView tvTitleWidth;

    public final TextView tvWidth;

    /**
     * Private, reached only from bind after all twenty-two lookups succeed, so every field set
     * here is non-null.
     */
    private DialogDimensionConfimationBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnAgree, @NonNull MaterialButton btnDisagree,
            @NonNull LinearLayout layoutChargeableWeight, @NonNull LinearLayout linearLayout,
            @NonNull TextView tvActualDimWeight, @NonNull TextView tvActualWeight,
            @NonNull TextView tvChargeableWeight, @NonNull TextView tvGivenDimWeight,
            @NonNull TextView tvGivenWeight, @NonNull TextView tvHeight, @NonNull TextView tvLength,
            @NonNull AppCompatTextView tvTitle, @NonNull TextView tvTitleActualDimWeight,
            @NonNull TextView tvTitleActualWeight, @NonNull TextView tvTitleChargeableWeight,
            @NonNull TextView tvTitleGivenDimWeight, @NonNull TextView tvTitleGivenWeight,
            @NonNull TextView tvTitleHeight, @NonNull TextView tvTitleLength,
            @NonNull AppCompatTextView tvTitleSub, @NonNull TextView tvTitleWidth,
            @NonNull TextView tvWidth) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.layoutChargeableWeight = layoutChargeableWeight;
        this.linearLayout = linearLayout;
        this.tvActualDimWeight = tvActualDimWeight;
        this.tvActualWeight = tvActualWeight;
        this.tvChargeableWeight = tvChargeableWeight;
        this.tvGivenDimWeight = tvGivenDimWeight;
        this.tvGivenWeight = tvGivenWeight;
        this.tvHeight = tvHeight;
        this.tvLength = tvLength;
        this.tvTitle = tvTitle;
        this.tvTitleActualDimWeight = tvTitleActualDimWeight;
        this.tvTitleActualWeight = tvTitleActualWeight;
        this.tvTitleChargeableWeight = tvTitleChargeableWeight;
        this.tvTitleGivenDimWeight = tvTitleGivenDimWeight;
        this.tvTitleGivenWeight = tvTitleGivenWeight;
        this.tvTitleHeight = tvTitleHeight;
        this.tvTitleLength = tvTitleLength;
        this.tvTitleSub = tvTitleSub;
        this.tvTitleWidth = tvTitleWidth;
        this.tvWidth = tvWidth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDimensionConfimationBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the tree is built detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDimensionConfimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout parameters
        // for the parent's type while leaving attachment to the check below.
        View root = inflater.inflate(R.layout.dialog_dimension_confimation, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the dialog's own root, because inflate with attachToRoot false returns the
        // inflated view, not the parent.
        return bind(root);
    }

    @NonNull
    public static DialogDimensionConfimationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each break skips the return below; id is assigned before every lookup, so at the throw
        // it holds the id that failed.
        missingId: {
            id = R.id.btn_agree;
            // findViewById searches rootView and its descendants; the assignment casts to
            // MaterialButton, so a plain Button with this id throws ClassCastException instead of
            // the missing-view error.
            MaterialButton btnAgree = rootView.findViewById(id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btn_disagree;
            MaterialButton btnDisagree = rootView.findViewById(id);
            if (btnDisagree == null) {
                break missingId;
            }

            id = R.id.layout_chargeable_weight;
            LinearLayout layoutChargeableWeight = rootView.findViewById(id);
            if (layoutChargeableWeight == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.tv_actual_dim_weight;
            TextView tvActualDimWeight = rootView.findViewById(id);
            if (tvActualDimWeight == null) {
                break missingId;
            }

            id = R.id.tv_actual_weight;
            TextView tvActualWeight = rootView.findViewById(id);
            if (tvActualWeight == null) {
                break missingId;
            }

            id = R.id.tv_chargeable_weight;
            TextView tvChargeableWeight = rootView.findViewById(id);
            if (tvChargeableWeight == null) {
                break missingId;
            }

            id = R.id.tv_given_dim_weight;
            TextView tvGivenDimWeight = rootView.findViewById(id);
            if (tvGivenDimWeight == null) {
                break missingId;
            }

            id = R.id.tv_given_weight;
            TextView tvGivenWeight = rootView.findViewById(id);
            if (tvGivenWeight == null) {
                break missingId;
            }

            id = R.id.tv_height;
            TextView tvHeight = rootView.findViewById(id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.tv_length;
            TextView tvLength = rootView.findViewById(id);
            if (tvLength == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // Same cast rule as the buttons, with AppCompatTextView.
            AppCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_actual_dim_weight;
            TextView tvTitleActualDimWeight = rootView.findViewById(id);
            if (tvTitleActualDimWeight == null) {
                break missingId;
            }

            id = R.id.tv_title_actual_weight;
            TextView tvTitleActualWeight = rootView.findViewById(id);
            if (tvTitleActualWeight == null) {
                break missingId;
            }

            id = R.id.tv_title_chargeable_weight;
            TextView tvTitleChargeableWeight = rootView.findViewById(id);
            if (tvTitleChargeableWeight == null) {
                break missingId;
            }

            id = R.id.tv_title_given_dim_weight;
            TextView tvTitleGivenDimWeight = rootView.findViewById(id);
            if (tvTitleGivenDimWeight == null) {
                break missingId;
            }

            id = R.id.tv_title_given_weight;
            TextView tvTitleGivenWeight = rootView.findViewById(id);
            if (tvTitleGivenWeight == null) {
                break missingId;
            }

            id = R.id.tv_title_height;
            TextView tvTitleHeight = rootView.findViewById(id);
            if (tvTitleHeight == null) {
                break missingId;
            }

            id = R.id.tv_title_length;
            TextView tvTitleLength = rootView.findViewById(id);
            if (tvTitleLength == null) {
                break missingId;
            }

            id = R.id.tv_title_sub;
            // Twentieth lookup: if only tv_title_sub is absent, nineteen views are found first,
            // the break runs here, and tv_title_width and tv_width are never checked.
            AppCompatTextView tvTitleSub = rootView.findViewById(id);
            if (tvTitleSub == null) {
                break missingId;
            }

            id = R.id.tv_title_width;
            TextView tvTitleWidth = rootView.findViewById(id);
            if (tvTitleWidth == null) {
                break missingId;
            }

            id = R.id.tv_width;
            TextView tvWidth = rootView.findViewById(id);
            if (tvWidth == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly; most share the
            // TextView type, so a swap would still compile but bind fields to the wrong views.
            return new DialogDimensionConfimationBinding((LinearLayout) rootView, btnAgree, btnDisagree, layoutChargeableWeight, linearLayout, tvActualDimWeight, tvActualWeight, tvChargeableWeight, tvGivenDimWeight, tvGivenWeight, tvHeight, tvLength, tvTitle, tvTitleActualDimWeight, tvTitleActualWeight, tvTitleChargeableWeight, tvTitleGivenDimWeight, tvTitleGivenWeight, tvTitleHeight, tvTitleLength, tvTitleSub, tvTitleWidth, tvWidth);
        }
        // getResourceName returns the package-qualified name, so the message ends like
        // com.wellevia.tom.thelorrycourier:id/tv_width.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, so supplying it can expose the next one on the
        // following bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
