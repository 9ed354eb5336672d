/*
 * Requests runtime permissions through TedRxPermission, which shows a fixed rationale and a
 * message pointing to the settings screen, and reports the outcome to a boolean callback.
 */
package com.wellevia.tom.thelorrycourier.utils;

import android.content.Context;

import com.tedpark.tedpermission.rx1.TedRxPermission;

import timber.log.Timber;

public class PermissionUtils {

    private Context context;

    public interface PermissionCallback{
        void onResult(boolean result);
    }

    public PermissionUtils(Context context){
        this.context = context;
    }

    /**
     * The request is asynchronous: the callback gets true when the result reports granted and
     * false when it does not.
     */
    public void getPermission(PermissionCallback callback, String... permissions){
        Timber.d("getPermission");

        TedRxPermission.with(context)
                .setRationaleMessage("This permission is needed to use this feature.")
                .setDeniedMessage("If you reject permission,you can not use this function\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(permissions)
                .request()
                .subscribe(tedPermissionResult -> {
                    if (tedPermissionResult.isGranted()) {
                        callback.onResult(true);
                    } else {
                        callback.onResult(false);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    callback.onResult(false);
                });
    }
}
