/*
 * Reads and writes strings in one private SharedPreferences file. The key constants name the saved
 * phone and password and the token pair that ApiService attaches to requests.
 */
package core.common.util;

import android.content.Context;

/**
 * 登录信息的本地存储（SharedPreferences）
 */
public class PrefsStore {
    public static final String PREFS_NAME = "login_prefs";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_ACCESS_TOKEN = "access_token";
    public static final String KEY_TOKEN_TYPE = "token_type";

    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but getString sees the new value right away.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
