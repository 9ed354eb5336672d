/*
 * Shows packages as selectable cards and tells UnpaidListFragment whether any are selected.
 * Selection is kept on each UnpaidPackage through isSelected and setSelected, so it survives view
 * recycling, and bind reads it back to pick the card background. Each tap flips that flag and
 * rebinds the row. It then scans the whole list with getSelectedPackages, showing the upload
 * button when at least one package is selected and hiding it when none are. getSelectedPackages
 * also gives the caller the chosen packages in list order.
 */
package com.wellevia.tom.thelorrycourier.mvp.recycler;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.fragments.UnpaidListFragment;
import com.wellevia.tom.thelorrycourier.mvp.model.unpaid.UnpaidPackage;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class UnpaidPackageAdapter extends RecyclerView.Adapter<UnpaidPackageAdapter.Holder> {

    private UnpaidListFragment fragment;
    private List<UnpaidPackage> list;

    public UnpaidPackageAdapter(UnpaidListFragment fragment, List<UnpaidPackage> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_unpaid_packages, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        UnpaidPackage item = list.get(position);
        holder.bind(item);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isSelected()) {
                    item.setSelected(false);
                    // notifyItemChanged makes onBindViewHolder run again, so bind repaints the
                    // card with the new selection colour.
                    notifyItemChanged(position);
                } else {
                    item.setSelected(true);
                    notifyItemChanged(position);
                }

                // Counting across the whole list, not just this row, keeps the button visible
                // while other rows stay selected. For example, with two rows selected and one then
                // deselected, the count is 1 and the button stays.
                if (getSelectedPackages().size() > 0) {
                    fragment.showFabUpload();
                } else {
                    fragment.hideFabUpload();
                }
            }
        });
    }

    /**
     * Builds a new list on each call, so adding to or removing from it leaves the adapter's list
     * unchanged. The packages in it are the adapter's own objects.
     */
    public List<UnpaidPackage> getSelectedPackages() {
        List<UnpaidPackage> list = new ArrayList<>();

        for (UnpaidPackage up : this.list) {
            if (up.isSelected()) {
                list.add(up);
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        private CardView rootView;
        private TextView tvTrackingNumber, tvCurrency, tvTotalAmount, tvPaymentStatus, tvPaymentMethod, tvDriverName, tvOutboundDateTime, tvDeliveredDateTime;

        Holder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            tvTrackingNumber = view.findViewById(R.id.tv_tracking_number);
            tvCurrency = view.findViewById(R.id.tv_currency);
            tvTotalAmount = view.findViewById(R.id.tv_total_amount);
            tvPaymentStatus = view.findViewById(R.id.tv_payment_status);
            tvPaymentMethod = view.findViewById(R.id.tv_payment_method);
            tvDriverName = view.findViewById(R.id.tv_driver_name);
            tvOutboundDateTime = view.findViewById(R.id.tv_outbound_date);
            tvDeliveredDateTime = view.findViewById(R.id.tv_delivered_date);
        }

        void bind(UnpaidPackage up) {
            tvTrackingNumber.setText(up.getPackageTrackingNumber());
            tvCurrency.setText(up.getPackageRetailPriceCurrency());
            tvTotalAmount.setText(up.getPackageRetailPrice());


            // Statuses other than paid or unpaid (ignoring case) keep whatever text colour the
            // recycled row already had. getPaymentStatus must return non-null here because
            // equalsIgnoreCase is called on it.
            if (up.getPaymentStatus().equalsIgnoreCase("paid")) {
                tvPaymentStatus.setTextColor(ContextCompat
                        .getColor(fragment.getActivity(), R.color.color_approve));
            } else if (up.getPaymentStatus().equalsIgnoreCase("unpaid")) {
                tvPaymentStatus.setTextColor(ContextCompat
                        .getColor(fragment.getActivity(), R.color.color_rejected));
            }
            tvPaymentStatus.setText(up.getPaymentStatus());

            tvPaymentMethod.setText(up.getPaymentMethod());

            // The card colour is set in both branches so a recycled card never keeps the selection
            // colour of its previous item.
            if (up.isSelected()) {
                rootView.setCardBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.item_selected));
            } else {
                rootView.setCardBackgroundColor(ContextCompat.getColor(fragment.getActivity(), android.R.color.white));
            }

            Utils utils = new Utils();
            // TextUtils.isEmpty is true for null as well as "", so a missing driver name or date
            // shows "-". Only non-empty dates go through Utils.formatDate.
            tvDriverName.setText(TextUtils.isEmpty(up.getDriver().getUserFullname()) ? "-" : up.getDriver().getUserFullname());

            tvOutboundDateTime.setText(TextUtils.isEmpty(up.getOutboundDateTime()) ? "-" : utils.formatDate(up.getOutboundDateTime()));
            tvDeliveredDateTime.setText(TextUtils.isEmpty(up.getDeliveredDateTime()) ? "-" : utils.formatDate(up.getDeliveredDateTime()));
        }
    }

}
