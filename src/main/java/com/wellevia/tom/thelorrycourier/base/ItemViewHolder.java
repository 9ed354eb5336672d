package com.wellevia.tom.thelorrycourier.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of AdapterRecyclerView; keeps the binding its layout was inflated with.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public ItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
