package core.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示，可在任意线程调用（网络、上传回调），统一切到主线程显示
 */
public class ToastUtil {

    /**
     * Posts even when already on the main thread, so the toast appears on a later pass of the main
     * loop. Robolectric tests must idle the main looper before they read it.
     */
    public static void show(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
