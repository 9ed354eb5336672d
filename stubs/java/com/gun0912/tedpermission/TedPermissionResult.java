// Stand-in for TedPermission's result type (the library is not served here); written from its
// callers. Reads the permissions' current state, as the device holds it, when it is made.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class TedPermissionResult {

    private final List<String> deniedPermissions = new ArrayList<>();

    public TedPermissionResult(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
    }

    public boolean isGranted() {
        return deniedPermissions.isEmpty();
    }

    public List<String> getDeniedPermissions() {
        return deniedPermissions;
    }
}
