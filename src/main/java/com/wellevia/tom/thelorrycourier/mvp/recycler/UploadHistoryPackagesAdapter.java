/*
 * Lists the packages inside one payment record as cards with tracking number, currency and retail
 * price. Rows are inflated from list_item_packages in onCreateViewHolder and filled by Holder.bind
 * from the PackageModel at that position. The list is held by reference, and a null list shows no
 * rows.
 */
package com.wellevia.tom.thelorrycourier.mvp.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.detail.PackageModel;

import java.util.List;

import timber.log.Timber;

public class UploadHistoryPackagesAdapter extends RecyclerView.Adapter<UploadHistoryPackagesAdapter.Holder> {

    private AppCompatActivity activity;
    private List<PackageModel> list;

    public UploadHistoryPackagesAdapter(AppCompatActivity activity, List<PackageModel> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_packages, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PackageModel packageModel = list.get(position);
        holder.bind(packageModel);

        // A new listener is set on every bind and replaces the one from the row's previous item.
        // It only writes a debug log line and changes no state.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("Do Nothing.");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list lets the adapter be attached before any packages are loaded.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {

        private CardView rootView;
        private TextView tvTrackingNumber, tvCurrency, tvTotalAmount;

        Holder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            tvTrackingNumber = view.findViewById(R.id.tv_tracking_number);
            tvCurrency = view.findViewById(R.id.tv_currency);
            tvTotalAmount = view.findViewById(R.id.tv_total_amount);
        }

        /**
         * The trailing underscore keeps the parameter name clear of the Java keyword package.
         */
        void bind(PackageModel package_) {
            tvTrackingNumber.setText(package_.getPackageTrackingNumber());
            tvCurrency.setText(package_.getCurrency());
            tvTotalAmount.setText(package_.getPackageRetailPrice());
        }
    }
}
