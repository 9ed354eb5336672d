/*
 * Lists uploaded payment records as cards showing number, currency, total, status and creation
 * date, with the status text coloured by its value. Rows are inflated in onCreateViewHolder and
 * filled by Holder.bind. Tapping a card starts HistoryDetailActivity from the held activity and
 * passes the payment's id in the "paymentId" extra. When a row leaves the window, any animation
 * running on it is cleared.
 */
package com.wellevia.tom.thelorrycourier.mvp.recycler;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.controllers.activities.HistoryDetailActivity;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.Payment;
import com.wellevia.tom.thelorrycourier.utils.Constants;

import java.util.List;

public class UploadHistoryAdapter extends RecyclerView.Adapter<UploadHistoryAdapter.Holder> {

    private List<Payment> list;
    private AppCompatActivity activity;

    public UploadHistoryAdapter(List<Payment> list, AppCompatActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_upload_history, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Payment payment = list.get(position);
        holder.bind(payment);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, HistoryDetailActivity.class);
                // The detail activity must read the id back under this same key.
                intent.putExtra("paymentId", payment.getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onViewDetachedFromWindow(Holder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clearing the animation on detach stops a running animation from carrying over to the
        // view when it is recycled for another payment.
        holder.itemView.clearAnimation();
    }

    class Holder extends RecyclerView.ViewHolder {

        private CardView rootView;
        private TextView tvPaymentNumber, tvCurrency, tvTotalAmount, tvPaymentStatus, tvCreatedDate;

        Holder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            tvPaymentNumber = view.findViewById(R.id.tv_payment_number);
            tvCurrency = view.findViewById(R.id.tv_currency);
            tvTotalAmount = view.findViewById(R.id.tv_total_amount);
            tvPaymentStatus = view.findViewById(R.id.tv_payment_status);
            tvCreatedDate = view.findViewById(R.id.tv_created_date);
        }

        void bind(Payment payment) {
            tvPaymentNumber.setText(payment.getPaymentNumber());
            tvCurrency.setText(payment.getCurrency());
            tvTotalAmount.setText(payment.getTotalAmount());

            // Status matching ignores case and checks the pending, rejected and approved constants
            // in that order. Any other status keeps the row's previous text colour.
            // getPaymentStatus must not return null here, since equalsIgnoreCase is called on it.
            if (payment.getPaymentStatus().equalsIgnoreCase(Constants.HISTORY_UPLOAD_PENDING)) {
                tvPaymentStatus.setTextColor(ContextCompat
                        .getColor(activity, R.color.color_pending));
            } else if (payment.getPaymentStatus().equalsIgnoreCase(Constants.HISTORY_UPLOAD_REJECTED)) {
                tvPaymentStatus.setTextColor(ContextCompat
                        .getColor(activity, R.color.color_rejected));
            } else if (payment.getPaymentStatus().equalsIgnoreCase(Constants.HISTORY_UPLOAD_APPROVED)) {
                tvPaymentStatus.setTextColor(ContextCompat
                        .getColor(activity, R.color.color_approve));
            }
            // The raw status string is shown whether or not it matched one of the three constants.
            tvPaymentStatus.setText(payment.getPaymentStatus());

            // The created date is shown exactly as received, without the Utils.formatDate step
            // used for dates on the unpaid list.
            tvCreatedDate.setText(payment.getCreatedDatetime());
        }
    }
}
