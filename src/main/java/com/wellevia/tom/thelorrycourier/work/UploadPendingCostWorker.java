package com.wellevia.tom.thelorrycourier.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.wellevia.tom.thelorrycourier.db.CostDao;
import com.wellevia.tom.thelorrycourier.db.CostDatabase;
import com.wellevia.tom.thelorrycourier.db.CostEntity;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.repo.CostRepository;
import com.wellevia.tom.thelorrycourier.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

/**
 * Uploads the status updates CostRepository kept while offline: the row keyed by "COST_ID", or
 * every pending row when the id is empty (MainActivity enqueues that at start). A row is in
 * progress while it is sent; on success it is marked completed and removed, a refusal by the
 * server leaves it failed, and a lost connection puts it back to pending for WorkManager's retry.
 */
public class UploadPendingCostWorker extends Worker {

    public UploadPendingCostWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String costId = getInputData().getString("COST_ID");
        Timber.d("UploadPendingCostWorker %s", costId);
        CostDao costDao = CostDatabase.getInstance(getApplicationContext()).costDao();
        List<CostEntity> costs = TextUtils.isEmpty(costId) ? loadAll(costDao) : Collections.singletonList(costDao.getCostById(costId));

        Result result = Result.success();
        for (CostEntity costEntity : costs) {
            if (costEntity != null && costEntity.getUploadStatus() == Constants.UPLOAD_STATUS_PENDING
                    && upload(costDao, costEntity) == Constants.UPLOAD_STATUS_PENDING) {
                result = Result.retry();
            }
        }
        return result;
    }

    /**
     * Sends one row and stores its new upload status, which it returns.
     */
    private int upload(CostDao costDao, CostEntity costEntity) {
        costEntity.setUploadStatus(Constants.UPLOAD_STATUS_INPROGRESS);
        costDao.updateCost(costEntity);

        final int[] uploadStatus = {Constants.UPLOAD_STATUS_PENDING};
        final CountDownLatch done = new CountDownLatch(1);
        int retryCounter = costEntity.getRetryCounter() + 1;
        // A retryCounter above 0 keeps CostRepository from storing the update a second time.
        new CostRepository(getApplicationContext()).updateCostStatus(costEntity.entityToRequestBody(costEntity),
                String.valueOf(costEntity.getTrackingNumber()), new CostRepository.UpdateCostStatusCallback() {
                    @Override
                    public void onSuccess(String message) {
                        uploadStatus[0] = Constants.UPLOAD_STATUS_COMPLETED;
                        done.countDown();
                    }

                    @Override
                    public void onFailure(int type, DefaultResponse response) {
                        Timber.e("Upload of cost %s failed: %s", costEntity.getId(), response.getMsg());
                        uploadStatus[0] = type == Constants.RESPONSE_CODE_NO_INTERNET ? Constants.UPLOAD_STATUS_PENDING : Constants.UPLOAD_STATUS_FAILED;
                        done.countDown();
                    }
                }, retryCounter, 0);
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        costEntity.setUploadStatus(uploadStatus[0]);
        costEntity.setRetryCounter(retryCounter);
        costDao.updateCost(costEntity);
        if (uploadStatus[0] == Constants.UPLOAD_STATUS_COMPLETED) {
            costDao.deleteCost(costEntity);
        }
        return uploadStatus[0];
    }

    /**
     * The DAO lists the table only as LiveData, which is observed on the main thread; this waits
     * for its first value.
     */
    private List<CostEntity> loadAll(CostDao costDao) {
        final List<CostEntity> costs = new ArrayList<>();
        final CountDownLatch loaded = new CountDownLatch(1);
        final LiveData<List<CostEntity>> liveData = costDao.getCostList();
        new Handler(Looper.getMainLooper()).post(() -> liveData.observeForever(new Observer<List<CostEntity>>() {
            @Override
            public void onChanged(List<CostEntity> list) {
                liveData.removeObserver(this);
                costs.addAll(list);
                loaded.countDown();
            }
        }));
        try {
            loaded.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return costs;
    }
}
