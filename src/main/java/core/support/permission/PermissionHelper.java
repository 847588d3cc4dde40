/*
 * Runs Android runtime permission requests through a chained setup. with makes a helper for an
 * activity, and requestCode, rationale and permissions store the settings. request then either
 * hands a PermissionRationaleRequest to the rationale listener or asks the system directly. The
 * activity passes its result callback to the static onRequestPermissionsResult, which splits the
 * results into granted and denied lists. somePermissionPermanentlyDenied and SettingsDialog handle
 * permissions that stay denied by sending the user to the app's system settings page.
 */
package core.support.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import core.support.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionHelper {
    public Activity activity;
    public int requestCode;
    public PermissionRationaleListener rationaleListener;
    /**
     * Starts as an empty array, so calling request without permissions(...) passes an empty array
     * instead of null.
     */
    public String[] permissions = new String[0];

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only if every permission is granted, stopping at the first one that is missing;
     * an empty array gives true.
     */
    public static boolean hasPermissions(Context context, String[] perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionHelper with(Activity activity) {
        return new PermissionHelper(activity);
    }

    /**
     * The code comes back in the activity's result callback and in the PermissionCallbacks calls,
     * so the activity can tell which request a result belongs to.
     */
    public PermissionHelper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionHelper rationale(PermissionRationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    /**
     * Keeps the array it is given, without copying it.
     */
    public PermissionHelper permissions(String... perms) {
        this.permissions = perms;
        return this;
    }

    /**
     * Asks the rationale listener first when the system says a rationale is due, else requests.
     */
    public void request() {
        // Built up front so the same object can go to the listener, which calls proceed or cancel
        // later.
        PermissionRationaleRequest request = new PermissionRationaleRequest(activity, requestCode, permissions);
        // With no listener set, the rationale step is skipped even when the system asks for one.
        if (rationaleListener != null && shouldShowRationale(activity, permissions)) {
            rationaleListener.onShowRationale(requestCode, request);
        } else {
            request.proceed();
        }
    }

    /**
     * True if any permission needs a rationale. The system reports that after an earlier denial
     * where the user did not choose "don't ask again".
     */
    private static boolean shouldShowRationale(Activity activity, String[] perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 把结果分成已授予和被拒绝两组回调
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // The two arrays are paired by index. Empty arrays give two empty lists, and then neither
        // callback runs.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // When a request has both outcomes, granted is reported first. Example: camera granted and
        // storage denied calls onPermissionsGranted with [camera], then onPermissionsDenied with
        // [storage].
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * A denied permission for which the system no longer offers a rationale was denied for good
     * ("不再询问").
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        // A permission never requested also shows no rationale, so true means "permanently denied"
        // only for the denied list just received. One such permission is enough to return true.
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The request code is kept for startActivityForResult, so the activity's onActivityResult can
     * tell when the user comes back from settings.
     */
    public static SettingsDialog settingsDialog(Activity activity, int requestCode) {
        return new SettingsDialog(activity, requestCode);
    }

    /**
     * 引导去系统设置页开启权限的对话框
     */
    public static class SettingsDialog {
        public Activity activity;
        public int requestCode;
        public String title;
        public String rationale;
        public String positiveText;
        public String negativeText;
        /**
         * May stay null; the negative button then only closes the dialog.
         */
        public DialogInterface.OnClickListener negativeListener;

        public SettingsDialog(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        public SettingsDialog title(String title) {
            this.title = title;
            return this;
        }

        public SettingsDialog rationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        /**
         * Only the label is taken here; the positive action, opening settings, is fixed in show.
         */
        public SettingsDialog positiveButton(String text) {
            this.positiveText = text;
            return this;
        }

        public SettingsDialog negativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public void show() {
            AlertDialogBuilder.with(activity)
                    .setTitle(title)
                    .message(rationale)
                    .positiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens this app's details page in system settings, where the user can
                            // switch permissions on. The package Uri names the app by its package
                            // name.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            // Uses the stored requestCode, so onActivityResult can check the
                            // permissions again when the user returns.
                            activity.startActivityForResult(intent, requestCode);
                        }
                    })
                    .negativeButton(negativeText, negativeListener)
                    .show();
        }
    }
}
