/*
 * Starts each app process by planting a Timber tree that drops all log output, storing the running
 * instance in a static field for global access, and creating the Firebase Analytics instance.
 * enqueuePendingCostUpdate hands a cost id to a background WorkManager job that runs only while
 * the device has network access.
 */
package com.wellevia.tom.thelorrycourier.base;

import android.app.Application;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.wellevia.tom.thelorrycourier.work.UploadPendingCostWorker;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class App extends Application {

    /**
     * Set in onCreate, so getApp returns null if called before the application has been created.
     */
    private static App app;

    /**
     * Every Timber call, including the error log in enqueuePendingCostUpdate, ends here and is
     * discarded, since this is the only tree planted.
     */
    private class ReleaseTree extends Timber.Tree {

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Do nothing
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new ReleaseTree());
        app = this;
        // Called for its side effect of creating the analytics instance at startup; the returned
        // object is not kept.
        FirebaseAnalytics.getInstance(this);
    }



    public static App getApp() {
        return app;
    }

    public void enqueuePendingCostUpdate(String jobId) {
        Timber.e("enqueuePendingCostUpdate %s", jobId);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // Waits at least 15 seconds and then for a connected network, then runs the worker with
        // the id under the key "COST_ID". Each call queues a separate request, so two calls with
        // the same id run the worker twice.
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(UploadPendingCostWorker.class)
                .setConstraints(constraints)
                .setInitialDelay(15, TimeUnit.SECONDS)
                .setInputData(new Data.Builder()
                    .putString("COST_ID", jobId)
                    .build())
                .build();
        WorkManager.getInstance(this).enqueue(oneTimeWorkRequest);
    }
}
