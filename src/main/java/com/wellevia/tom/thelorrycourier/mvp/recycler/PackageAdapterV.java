/*
 * Adapter for the Current fragment's list of Cost packages, drawing each as a card and running a
 * bulk-selection mode on top of the base AdapterRecyclerView. onBindView fills a card from its
 * Cost, or shows only a spinner for a placeholder Cost with an empty id. A long press toggles a
 * row's selected flag; while any row is selected, plain taps toggle rows too and the fragment
 * shows its bulk-update button, and once none is selected taps open the CurrentView detail again.
 * The flag lives on each Cost, so it outlasts rebinding and recycling.
 */
package com.wellevia.tom.thelorrycourier.mvp.recycler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.base.AdapterRecyclerView;
import com.wellevia.tom.thelorrycourier.base.App;
import com.wellevia.tom.thelorrycourier.base.ItemViewHolder;
import com.wellevia.tom.thelorrycourier.controllers.fragments.Current;
import com.wellevia.tom.thelorrycourier.controllers.fragments.CurrentView;
import com.wellevia.tom.thelorrycourier.databinding.ListItemCardPackageBinding;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response.Cost;
import com.wellevia.tom.thelorrycourier.utils.ButtonState;
import com.wellevia.tom.thelorrycourier.utils.Constants;

import java.util.List;

import timber.log.Timber;

public class PackageAdapterV extends AdapterRecyclerView<Cost> {

    /**
     * True while a placeholder Cost appended by addLoadingItem is in the list, so
     * removeLoadingItem acts only once per placeholder.
     */
    private boolean loadingExist = false;

    private int loadingPosition;
    /**
     * Stays null when the constructor gets a fragment that is not a Current; the selection
     * callbacks check for that before calling it.
     */
    private Current fragment;


    /**
     * Passed to CurrentView as its owner flag when a card is opened.
     */
    private boolean isLoginUid = false;

    public PackageAdapterV(Fragment fragment, boolean isLoginUid) {
        if(fragment instanceof Current){
            this.fragment = (Current)fragment;
        }
        this.isLoginUid = isLoginUid;
    }

    @Override
    public void onBindView(ViewDataBinding binding, ItemViewHolder holder, final int position, int viewType, final Cost element) {
        final ListItemCardPackageBinding itemBinding = (ListItemCardPackageBinding) binding;
        // TextUtils.isEmpty is true for null or empty, so a Cost with no id counts as the loading
        // placeholder and takes the else branch.
        if (!TextUtils.isEmpty(element.getId())) {

            itemBinding.layoutContainer.setVisibility(View.VISIBLE);
            itemBinding.progressBar.setVisibility(View.GONE);

            // Code
            itemBinding.cardPackageCode.setText(getContext().getString(R.string.title_code_).concat(element.getPackageTrackingNumber()));

            // Status
            itemBinding.cardPackageStatus.setText(getContext().getString(R.string.title_status_).concat(element.getTloStatusDescription()));

            // Pickup
            itemBinding.cardPackagePickup.setText(element.getPickup().getFullAddress());

            // Dropoff
            itemBinding.cardPackageDropoff.setText(element.getDropoff().getFullAddress());

            // Price
            itemBinding.tvPrice.setText(element.getPackageRetailPrice()); // Price

            // Currency
            itemBinding.tvPriceCurrency.setText(element.getPackageRetailPriceCurrency());

            // Payment
            itemBinding.tvPaymentMethod.setText(element.getPaymentMethod()); // Payment Method

            // Item views are cleared and rebuilt on each bind because a recycled card keeps its
            // children; a card that showed 2 items, rebound to a Cost with 3, would otherwise list
            // 5.
            if (element.getItems() != null) {
                itemBinding.cardPackageItemContainer.removeAllViews();
                for (int i = 0; i < element.getItems().size(); i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.card_package_item, null);
                    TextView quantity = view.findViewById(R.id.card_package_item_quantity);
                    TextView description = view.findViewById(R.id.card_package_item_description);
                    quantity.setText(element.getItems().get(i).getItemQuantity());
                    description.setText(element.getItems().get(i).getItemName());
                    itemBinding.cardPackageItemContainer.addView(view);
                }
                itemBinding.cardPackageItemLayout.setVisibility(View.VISIBLE);
            } else {
                itemBinding.cardPackageItemLayout.setVisibility(View.GONE);
            }

            itemBinding.cardBg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Timber.e("onLongClickkk");
                    bulkSelectingItem(position);

                    // Consumed, so the release does not also click and toggle the row back.
                    return true;
                }
            });

            // Uses the position captured at bind time; in selecting mode a tap toggles the row
            // like a long press, otherwise it opens the detail view for this Cost.
            itemBinding.cardBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSelectingMode()) {
                        bulkSelectingItem(position);
                    } else {
                        clickItem(position, element);
                    }
                }
            });

            // Both branches set a color, so a recycled card does not keep the highlight of the row
            // it showed before.
            if (element.isSelected()) {
                itemBinding.cardBg.setCardBackgroundColor(ContextCompat.getColor(App.getApp(), R.color.item_selected));
            } else {
                itemBinding.cardBg.setCardBackgroundColor(ContextCompat.getColor(App.getApp(), android.R.color.white));
            }
        } else {
            // Empty Package, dunt show card package;

            itemBinding.layoutContainer.setVisibility(View.GONE);
            itemBinding.progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Adds CurrentView over main_container instead of replacing the list, and puts the transaction
     * on the back stack so Back returns to the list; it needs the Current fragment set and
     * attached to its activity.
     */
    private void clickItem(int position, Cost cost) {
        Timber.e("CLICK CLICK %s", position);

        FragmentTransaction fragmentTransaction;
        fragmentTransaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();

        Timber.d("Sending data %s", cost.getId());
        Bundle bundle = new Bundle();
        // The detail view receives the cost id, the owner flag from the constructor and the page
        // it was opened from.
        bundle.putString(CurrentView.BUNDLE_CURRENT_VIEW_COST_ID, cost.getId());
        bundle.putBoolean(CurrentView.BUNDLE_CURRENT_VIEW_IS_OWNER, isLoginUid);
        bundle.putString(CurrentView.BUNDLE_CURRENT_VIEW_PREVIOUS_PAGE, Constants.PAGE_CURRENT);

        Fragment frag = new CurrentView();
        frag.setArguments(bundle);

        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.add(R.id.main_container, frag).commit();
    }

    @Override
    public void addItems(List<Cost> items, ButtonState state) {
        super.addItems(items, state);
        setSelectedCount();
    }

    /**
     * Flips the selected flag of the Cost at position, redraws that row and recounts; if any Cost
     * stays selected the bulk-update button shows and selecting mode turns on, otherwise both are
     * turned off. Example: one row selected, a long press on it deselects it, the count becomes 0,
     * and taps open details again. Mode changes only when the fragment is set.
     */
    private void bulkSelectingItem(int position) {
        if (getList().get(position) != null && getList().get(position) instanceof Cost) {
            Cost cost = getList().get(position);
            if (cost.isSelected()) {
                cost.setSelected(false);
                notifyItemChanged(position);
            } else {
                cost.setSelected(true);
                notifyItemChanged(position);
            }

            Timber.e("GGCost " + cost.getPackageTrackingNumber() + " " + cost.isSelected());

            setSelectedCount();

            if (getSelectedCost().size() > 0) {

                if (fragment != null) {
                    fragment.showUpdateBulkBtn();
                    setSelectingMode(true);
                }
            } else {
                if (fragment != null) {
                    fragment.removeUpdateBulkBtn();
                    setSelectingMode(false);
                }
            }
        }
    }

    /**
     * Marks every Cost selected, redraws the whole list with one notifyDataSetChanged and reports
     * the new count; it leaves selecting mode and the bulk button as they are, and does nothing on
     * an empty list.
     */
    public void bulkSelectAll() {
        if (getList().size() != 0) {
            for (Cost element : getList()) {
                Timber.e("Loop");
                if (!element.isSelected()) {
                    element.setSelected(true);
                }
            }
            Timber.e("Apply");

            notifyDataSetChanged();
            setSelectedCount();
        }
    }

    /**
     * Sends the fragment the number of selected Costs and the list size; without a Current
     * fragment it does nothing.
     */
    private void setSelectedCount() {
        if (fragment != null) {
            fragment.setSelectedStatus(getSelectedCost().size(), getList().size());
        }
    }

    /**
     * Appends a placeholder Cost with an empty id, which onBindView draws as a spinner, unless the
     * item count already equals size; the count after the append is kept as loadingPosition for
     * removeLoadingItem.
     */
    private void addLoadingItem(int size) {
        if (getItems().size() != size) {
            Cost cost = new Cost();
            cost.setId("");

            addItem(cost);
            notifyItemInserted(getItems().size());
            loadingExist = true;
            loadingPosition = getItems().size();
        }
    }

    /**
     * Removes the entry at loadingPosition and clears the flag, so a second call without a new
     * placeholder does nothing.
     */
    private void removeLoadingItem() {
        if (loadingExist) {
            remove(loadingPosition);
            notifyItemRemoved(loadingPosition);
            loadingExist = false;
        }
    }

    /**
     * Every view type gets the same card layout; placeholder rows differ only in which parts
     * onBindView makes visible.
     */
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.list_item_card_package;
    }

    @Override
    public int onProgressLayout() {
        return R.layout.list_item_progress;
    }
}
