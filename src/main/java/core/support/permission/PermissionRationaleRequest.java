/*
 * Holds one pending permission request so it can be finished after a rationale. proceed hands it
 * to the system. cancel feeds an all-denied result into the activity's own callback. Either way,
 * the outcome arrives in onRequestPermissionsResult.
 */
package core.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

/**
 * 说明理由后待定的权限申请：proceed 发起申请，cancel 放弃并按拒绝回报给页面
 */
public class PermissionRationaleRequest {
    public Activity activity;
    public int requestCode;
    public String[] permissions;

    public PermissionRationaleRequest(Activity activity, int requestCode, String[] permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public void proceed() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void cancel() {
        // Example: two permissions give results [DENIED, DENIED], which the activity handles
        // exactly like a refusal by the user.
        int[] results = new int[permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Called directly and synchronously; no system prompt appears, and the result reaches the
        // activity before cancel returns.
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
