// Stand-in for TedPermission's PermissionListener (the library is not served here); written from
// its caller. Told whether every permission asked for is granted, or which ones are not.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
