/*
 * Shows the detail of one receipt payment, identified by the "paymentId" extra of the launching
 * intent. onCreate finishes at once when that extra is null or empty; otherwise initView binds the
 * views and calls getDetails. getDetails shows a blocking progress dialog, sends the API key,
 * driver id and payment id through UploadReceiptRepository, and keeps the returned Subscription in
 * a CompositeSubscription. The callbacks touch the UI only while the activity is not destroyed:
 * success fills the fields, receipt preview and package list through assignData, and failure shows
 * the server message as a toast. onDestroy dismisses the dialog and unsubscribes, so results that
 * arrive late are dropped.
 */
package com.wellevia.tom.thelorrycourier.controllers.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.Payment;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.ReceiptUploadHistoryResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.recycler.UploadHistoryPackagesAdapter;
import com.wellevia.tom.thelorrycourier.repo.UploadReceiptRepository;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class HistoryDetailActivity extends AppCompatActivity {
    private MaterialToolbar toolbar;
    private TextView tvPaymentNumber;
    private TextView tvCreatedDate;
    private TextView tvPaymentStatus;
    private TextView tvCurrency;
    private TextView tvTotalAmount;
    private AppCompatImageView ivReceipt;
    private RecyclerView rvPackages;
    /**
     * Null means no dialog is showing; toggleWait relies on this to avoid stacking dialogs.
     */
    private ProgressDialog loadingDialog = null;

    private UploadReceiptRepository uploadReceiptRepository;
    /**
     * Holds the in-flight request so onDestroy can cancel it; it stays null when onCreate finishes
     * early.
     */
    private CompositeSubscription subscriptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_upload_detail);
        String paymentID = getIntent().getStringExtra("paymentId");
        // TextUtils.isEmpty treats both a missing extra (null) and "" as empty.
        if (!TextUtils.isEmpty(paymentID)) {
            initView(paymentID);
        } else {
            finish();
        }
    }

    private void initView(String paymentID) {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.action_payment_history));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPaymentNumber = findViewById(R.id.tv_payment_number);
        tvCreatedDate = findViewById(R.id.tv_created_date);
        tvPaymentStatus = findViewById(R.id.tv_payment_status);
        tvCurrency = findViewById(R.id.tv_currency);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        ivReceipt = findViewById(R.id.iv_receipt);
        rvPackages = findViewById(R.id.rv_packages);
        // The list is given a fixed size, so changes to the adapter's contents do not trigger a
        // re-measure of the RecyclerView itself.
        rvPackages.setHasFixedSize(true);
        rvPackages.setLayoutManager(new LinearLayoutManager(HistoryDetailActivity.this));
        rvPackages.setItemAnimator(new DefaultItemAnimator());

        // receipt upload api
        uploadReceiptRepository = new UploadReceiptRepository();

        // RX subscription
        subscriptions = new CompositeSubscription();

        getDetails(paymentID);
    }


    /**
     * Calling show twice keeps one dialog; hiding nulls the field so the next show builds a new
     * one. The dialog is not cancelable, so the back key cannot dismiss it while a request runs.
     */
    private void toggleWait(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(HistoryDetailActivity.this);
                loadingDialog.setMessage(getResources().getString(R.string.dialog_current_loading));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    private void getDetails(String paymentID) {
        Timber.d("getDetails %s", paymentID);

        toggleWait(true);

        DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
        defaultRequestModel.setApiKey(getString(R.string.api_key));

        DefaultDataRequestModel defaultDataRequestModel = new DefaultDataRequestModel();
        // The driver id is the "id" string inside the "user" object of the stored user JSON.
        defaultDataRequestModel.setDriverId(Utils.getUser(this).optJSONObject("user").optString("id"));
        defaultDataRequestModel.setPaymentId(paymentID);

        defaultRequestModel.setData(defaultDataRequestModel);

        Subscription subscription = uploadReceiptRepository.getUploadHistoryDetail(defaultRequestModel, new UploadReceiptRepository.GetUploadHistoryCallback() {
            @Override
            public void onSuccess(ReceiptUploadHistoryResponseModel model) {
                // The reply can arrive after the activity is destroyed; skipping the UI work then
                // avoids touching dismissed dialogs and dead views.
                if (!isDestroyed()) {
                    toggleWait(false);
                    assignData(model);
                }
            }

            @Override
            public void onFailure(int errorType, DefaultResponse defaultResponse) {
                if (!isDestroyed()) {
                    toggleWait(false);
                    Utils.showToast(HistoryDetailActivity.this, defaultResponse.getMsg(), Utils.BroToastType.WARNING);
                }
            }
        });

        // Registered so that onDestroy's unsubscribe cancels this request.
        subscriptions.add(subscription);
    }

    private void assignData(ReceiptUploadHistoryResponseModel response) {
        Timber.d("assignData");
        // The payment detail sits under the reply's return object.
        Payment payment = response.getReturn().getPaymentDetail();

        if (!TextUtils.isEmpty(payment.getPaymentNumber())) {
            tvPaymentNumber.setText(payment.getPaymentNumber());
        } else {
            // A fixed placeholder keeps the field from showing blank when the server sends no
            // number.
            tvPaymentNumber.setText("###########");
        }


        if (!TextUtils.isEmpty(payment.getCreatedDatetime())) {
            // Converts the server's 24-hour "yyyy-MM-dd HH:mm:ss" text into a 12-hour time with
            // AM/PM on one line and day/month/year on the next; for example, a time of 13:05:09 is
            // shown as 01:05:09 PM.
            SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat spf2 = new SimpleDateFormat("hh:mm:ss a\ndd/MM/yyyy");
            Date newDate;
            try {
                newDate = spf.parse(payment.getCreatedDatetime());
                System.out.println("Old Format :   " + spf.format(newDate));
                System.out.println("New Format :   " + spf2.format(newDate));
                tvCreatedDate.setText(spf2.format(newDate));
            } catch (ParseException e) {
                // When parsing fails, the created-date view keeps whatever text it already had.
                e.printStackTrace();
            }
        }

        // The status is matched case-insensitively against the three known constants; any other
        // status keeps the view's default colour but is still shown.
        if (payment.getPaymentStatus().equalsIgnoreCase(Constants.HISTORY_UPLOAD_PENDING)) {
            tvPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.color_pending));
        } else if (payment.getPaymentStatus().equalsIgnoreCase(Constants.HISTORY_UPLOAD_REJECTED)) {
            tvPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.color_rejected));
        } else if (payment.getPaymentStatus().equalsIgnoreCase(Constants.HISTORY_UPLOAD_APPROVED)) {
            tvPaymentStatus.setTextColor(ContextCompat.getColor(this, R.color.color_approve));
        }
        tvPaymentStatus.setText(payment.getPaymentStatus());
        tvCurrency.setText(payment.getCurrency());
        tvTotalAmount.setText(payment.getTotalAmount());

        // Only JPG and PNG attachments are loaded as images through Glide with a loading
        // placeholder; every other type is shown as a PDF icon that opens the file on tap.
        if (payment.getAttachmentType().equalsIgnoreCase(Constants.FILE_TYPE_IMAGE_JPG) || payment.getAttachmentType().equalsIgnoreCase(Constants.FILE_TYPE_IMAGE_PNG)) {
            Glide.with(HistoryDetailActivity.this)
                    .load(payment.getAttachmentUrl())
                    .placeholder(R.drawable.ic_loading_static_black)
                    .into(ivReceipt);
        } else {
            ivReceipt.setImageDrawable(getResources().getDrawable(R.drawable.ic_pdf));
            // Converts 100 dp to pixels; on a screen with density 2.0 this gives 200 px on each
            // side, which shrinks the PDF icon inside the view.
            final int pd = (int) (100 * getResources().getDisplayMetrics().density);
            ivReceipt.setPadding(pd, pd, pd, pd);
            ivReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The first attempt asks specifically for an app that handles the PDF MIME
                    // type.
                    intent.setDataAndType(Uri.parse(payment.getAttachmentUrl()), Constants.FILE_TYPE_PDF);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // With no PDF handler, the fallback intent carries only the URL, so any
                        // app that can view that link may open it.
                        e.printStackTrace();
                        // no PDF viewer installed, let any app open the link
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(payment.getAttachmentUrl()));
                        startActivity(intent2);
                    }
                }
            });
        }

        // The package list comes from the same payment record, so it is bound only after the
        // details have loaded.
        UploadHistoryPackagesAdapter pack = new UploadHistoryPackagesAdapter(this, payment.getPackageList());
        rvPackages.setAdapter(pack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the destroyed window; the null check
        // covers the early finish, where initView never ran.
        toggleWait(false);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
