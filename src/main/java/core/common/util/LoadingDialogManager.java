/*
 * Keeps at most one progress dialog across the whole app, in the shared dialog field. show always
 * closes the current dialog before making a new one. dismiss runs the close on the main thread,
 * whichever thread calls it.
 */
package core.common.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * 全局唯一的加载框；dismiss 可在任意线程调用
 */
public class LoadingDialogManager {
    public static LoadingDialogManager instance;

    public ProgressDialog dialog;

    public static synchronized LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public void show(Activity activity, String message) {
        // Closing the previous dialog first means a second show replaces it instead of stacking a
        // new one on top.
        dismissNow();
        // A finishing activity cannot host a new window; this early return leaves dialog null.
        if (activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        // Back presses cannot close the dialog, so only dismiss removes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        // On the main thread the dialog closes at once. From any other thread the close is posted
        // to the main looper, because views must be touched on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissNow();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                dismissNow();
            }
        });
    }

    private void dismissNow() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when nothing was showing, so a later dismiss does nothing.
        dialog = null;
    }
}
