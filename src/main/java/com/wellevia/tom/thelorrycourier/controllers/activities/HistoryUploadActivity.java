/*
 * Lists the driver's receipt-payment history. onCreate binds the toolbar and list, then creates
 * the repository and a CompositeSubscription before calling getList. getList needs both of these
 * to exist. getList shows a blocking progress dialog and requests the records with the API key and
 * the stored driver id. On success the returned payments go into a new UploadHistoryAdapter; on
 * failure the server message is shown as a toast, and both paths run only while the activity is
 * not destroyed. onDestroy dismisses the dialog and unsubscribes the pending request.
 */
package com.wellevia.tom.thelorrycourier.controllers.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.ReceiptUploadHistoryResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.ReceiptUploadHistoryReturnResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.recycler.UploadHistoryAdapter;
import com.wellevia.tom.thelorrycourier.repo.UploadReceiptRepository;
import com.wellevia.tom.thelorrycourier.utils.RecyclerAnimation;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class HistoryUploadActivity extends AppCompatActivity {
    private MaterialToolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * Null means no dialog is showing, which keeps toggleWait from opening a second one.
     */
    private ProgressDialog loadingDialog = null;

    private UploadReceiptRepository uploadReceiptRepository;
    private CompositeSubscription subscriptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_upload);
        initView();

        // receipt upload api
        uploadReceiptRepository = new UploadReceiptRepository();

        // RX subscription
        subscriptions = new CompositeSubscription();

        getList();
    }


    /**
     * Show is a no-op while a dialog exists; hide dismisses it and nulls the field so a later show
     * starts fresh.
     */
    private void toggleWait(boolean show) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(HistoryUploadActivity.this);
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

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rv);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.action_payment_history));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The RecyclerView is given a fixed size, so changes to the adapter's contents do not make
        // it re-measure itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void getList() {
        Timber.d("getList");

        toggleWait(true);

        DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
        defaultRequestModel.setApiKey(getResources().getString(R.string.api_key));

        DefaultDataRequestModel defaultDataRequestModel = new DefaultDataRequestModel();
        // The driver id is the "id" string inside the "user" object of the stored user JSON.
        defaultDataRequestModel.setDriverId(Utils.getUser(HistoryUploadActivity.this).optJSONObject("user").optString("id"));
        // Offset and limit are sent as strings; with offset 0 and limit 100, only the first page
        // of up to 100 payments is requested, and no further page is fetched.
        defaultDataRequestModel.setOffset("0");
        defaultDataRequestModel.setLimit("100");

        defaultRequestModel.setData(defaultDataRequestModel);

        Subscription subscription = uploadReceiptRepository.getUploadHistoryList(defaultRequestModel, new UploadReceiptRepository.GetUploadHistoryCallback() {
            @Override
            public void onSuccess(ReceiptUploadHistoryResponseModel model) {
                // Results that arrive after destruction are ignored, so neither the dialog nor the
                // list is touched on a dead activity.
                if (!isDestroyed()) {
                    toggleWait(false);
                    assignData(model.getReturn());
                }
            }

            @Override
            public void onFailure(int errorType, DefaultResponse defaultResponse) {
                if (!isDestroyed()) {
                    toggleWait(false);
                    Utils.showToast(HistoryUploadActivity.this, defaultResponse.getMsg(), Utils.BroToastType.WARNING);
                }
            }
        });

        // Kept so that onDestroy can cancel the request if it is still pending.
        subscriptions.add(subscription);
    }

    private void assignData(ReceiptUploadHistoryReturnResponseModel payments) {
        Timber.d("assignData %s", payments.getPayments().size());
        // A new adapter is built for each result instead of updating an existing one.
        UploadHistoryAdapter adapter = new UploadHistoryAdapter(payments.getPayments(), HistoryUploadActivity.this);
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter so the animation applies to the freshly bound rows.
        new RecyclerAnimation().rerunLayoutAnimation(recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing first keeps the dialog from outliving the window, then unsubscribing stops
        // any pending callback.
        toggleWait(false);
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
