/*
 * Keeps one process-wide copy of the OSS credentials the server sends. setOssInfo parses a JSON
 * object into a fresh OssInfo and then stores it in ossInfo, and getOssInfo hands that object out.
 * getOssInfo returns null until setOssInfo has succeeded at least once.
 */
package app.base.manager;

import com.ralviLia.model.OssInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存服务端下发的 OSS 临时密钥
 */
public class OssInfoManager {
    public static OssInfoManager instance;

    public OssInfo ossInfo;

    /**
     * Creates the single instance on first use; synchronized so two threads calling at once cannot
     * each build one.
     */
    public static synchronized OssInfoManager getInstance() {
        if (instance == null) {
            instance = new OssInfoManager();
        }
        return instance;
    }

    /**
     * 解析接口返回的 data 字段
     */
    public void setOssInfo(String json) throws JSONException {
        // Only malformed JSON throws here. A missing key falls back to optString's empty string or
        // optBoolean's false, so a partial answer still yields an OssInfo.
        JSONObject object = new JSONObject(json);
        OssInfo info = new OssInfo();
        info.setAccessKeyId(object.optString("accessKeyId"));
        info.setAccessKeySecret(object.optString("accessKeySecret"));
        info.setSecurityToken(object.optString("securityToken"));
        info.setBucketName(object.optString("bucketName"));
        info.setEndpoint(object.optString("endpoint"));
        info.setObjectKeyPrefix(object.optString("objectKeyPrefix"));
        info.setExpiration(object.optString("expiration"));
        info.setDebugDataPrefix(object.optString("debugDataPrefix"));
        info.setEnableDebugData(object.optBoolean("enableDebugData"));
        // Assigned last, so if parsing throws above, the earlier credentials stay in place.
        ossInfo = info;
    }

    public OssInfo getOssInfo() {
        return ossInfo;
    }
}
