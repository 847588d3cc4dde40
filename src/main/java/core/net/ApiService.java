/*
 * Runs every server call on OkHttp's background threads and delivers the outcome on the main
 * thread. get and post build the request, and enqueue adds the saved Authorization header. The
 * response code then picks onSuccess with the raw body or onFailure. Only HTTP 200 counts as
 * success; any other code, other 2xx codes included, becomes an IOException that carries the code.
 */
package core.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralviLia.MainApplication;

import core.common.util.PrefsStore;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：在后台线程执行，结果回到主线程交给 ApiCallback；
 * 登录后带上保存的 token（token_type + access_token）作为 Authorization
 */
public class ApiService {

    public interface ApiCallback {
        void onSuccess(String json);

        void onFailure(Exception e);
    }

    /**
     * One client is shared by all calls, so they share its connection pool and dispatcher threads.
     */
    public static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper when the class loads; every callback is posted through it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, ApiCallback callback) {
        enqueue(new Request.Builder().url(url), callback);
    }

    public static void post(String url, Map<String, String> params, ApiCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value is sent as an empty string, so a field never goes missing from the
            // form.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        enqueue(new Request.Builder().url(url).post(body.build()), callback);
    }

    private static void enqueue(Request.Builder builder, final ApiCallback callback) {
        // The token is read again for every request, so a token saved by login applies to the very
        // next call. This needs MainApplication.getAppContext to be set already.
        String token = PrefsStore.getString(MainApplication.getAppContext(), PrefsStore.KEY_ACCESS_TOKEN, "");
        if (!TextUtils.isEmpty(token)) {
            String type = PrefsStore.getString(MainApplication.getAppContext(), PrefsStore.KEY_TOKEN_TYPE, "");
            // Example: type "Bearer" and token "abc" give "Bearer abc". With no saved type, trim
            // removes the leading space and the header is just "abc".
            builder.header("Authorization", (type + " " + token).trim());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read fully here, on the background thread; string() also closes the
                // response.
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The body has already been read for every code, but a failing code passes
                        // only its number to the callback.
                        if (code == 200) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailure(new IOException("网络请求失败(" + code + ")"));
                        }
                    }
                });
            }
        });
    }
}
