/*
 * Concrete binding for list_item_card_package. The static table gives each view ID a slot,
 * mapBindings fills a 14-slot array from the inflated root, and the private constructor casts each
 * slot into the matching parent-class field. The root LinearLayout sits in slot 0. There are no
 * variables and no observed fields, so the rebind cycle only moves a single dirty bit:
 * construction calls invalidateAll, which sets the bit and requests a rebind, and executeBindings
 * later clears it without touching any view.
 */
package com.wellevia.tom.thelorrycourier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellevia.tom.thelorrycourier.R;

public class ListItemCardPackageBindingImpl extends ListItemCardPackageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view ID to its index in the bindings array. Index 0 is kept for the root, so the
     * entries run from 1 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_bg, 1);
        sViewsWithIds.put(R.id.layout_container, 2);
        sViewsWithIds.put(R.id.card_package_code, 3);
        sViewsWithIds.put(R.id.card_package_status, 4);
        sViewsWithIds.put(R.id.card_package_pickup, 5);
        sViewsWithIds.put(R.id.card_package_dropoff, 6);
        sViewsWithIds.put(R.id.card_package_item_layout, 7);
        sViewsWithIds.put(R.id.card_package_item_container, 8);
        sViewsWithIds.put(R.id.tv_price_currency, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.cardView, 11);
        sViewsWithIds.put(R.id.tv_payment_method, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemCardPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the 13 ID entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListItemCardPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // cardPackageDropoff receives bindings[6], the slot that sViewsWithIds assigns to
        // R.id.card_package_dropoff, and tvPriceCurrency receives bindings[9].
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, so that
        // later lookups from that view find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pending rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because no variable or field is tracked separately; it replaces
            // the all-ones starting value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind was requested and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding registers no observable fields; the field count passed
        // to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the dirty state; no view is updated.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
