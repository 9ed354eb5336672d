/*
 * Forwards barcode broadcasts to one static listener. A component registers itself with
 * setCallback and clears it with removeCallback. onReceive reads the "data" extra and hands it to
 * whichever listener is set at that moment.
 */
package com.wellevia.tom.thelorrycourier.controllers.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public class BarcodeDataReceiver extends BroadcastReceiver {
    public static final String ACTION_BARCODE_DATA = "wellevia.courier.scanner";
    /**
     * Static, so every receiver instance shares one listener; a later setCallback replaces the
     * earlier one.
     */
    public static BarcodeCallback callback;

    public static void setCallback(BarcodeCallback callback) {
        BarcodeDataReceiver.callback = callback;
    }

    public static void removeCallback() {
        BarcodeDataReceiver.callback = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("onReceive POOP");
        String action = intent.getAction();
        // Broadcasts with any other action are ignored without a log line or callback.
        if (action.equals(ACTION_BARCODE_DATA)) {
            // Null when the broadcast carries no "data" extra; that null is still passed on to the
            // callback.
            String barcode = intent.getStringExtra("data");
            if (callback != null) {
                Timber.e("Call != null");
                callback.onScan(barcode);
            } else {
                Timber.e("Call == null");
            }
        }
    }

    public interface BarcodeCallback {
        void onScan(String barcode);
    }
}
