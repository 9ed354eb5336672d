// Stand-in for TedPermission's builder (the library is not served here); written from its caller.
// check() answers the listener at once from the permissions' current state: no dialog is shown
// and nothing is asked of the user, so a test grants or denies as the device would.
package com.gun0912.tedpermission;

import android.content.Context;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private PermissionListener listener;
        private String[] permissions = new String[0];

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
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

        public void check() {
            TedPermissionResult result = new TedPermissionResult(context, permissions);
            if (result.isGranted()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(result.getDeniedPermissions());
            }
        }
    }
}
