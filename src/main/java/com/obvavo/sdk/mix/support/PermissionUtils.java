/*
 * Reports whether this process, checked by its own pid and uid, has been granted write access to
 * external storage.
 */
package com.obvavo.sdk.mix.support;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public class PermissionUtils {

    public static boolean hasStoragePermission(Context context) {
        return context.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
