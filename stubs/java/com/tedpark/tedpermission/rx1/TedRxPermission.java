// Stand-in for TedPermission's RxJava 1 builder (the library is not served here); written from its
// caller. request() gives an Observable that, on subscription, emits one result read from the
// permissions' current state: no dialog is shown and nothing is asked of the user.
package com.tedpark.tedpermission.rx1;

import android.content.Context;

import com.gun0912.tedpermission.TedPermissionResult;

import rx.Observable;

public class TedRxPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private String[] permissions = new String[0];

        private Builder(Context context) {
            this.context = context;
        }

        /** Taken for the caller's form only: without a dialog there is nowhere to show it. */
        public Builder setRationaleMessage(CharSequence rationaleMessage) {
            return this;
        }

        /** Taken for the caller's form only: without a dialog there is nowhere to show it. */
        public Builder setDeniedMessage(CharSequence deniedMessage) {
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Observable<TedPermissionResult> request() {
            final String[] asked = permissions;
            return Observable.fromCallable(() -> new TedPermissionResult(context, asked));
        }
    }
}
