/*
 * Builds the request for each server endpoint. Each method collects form fields in insertion
 * order, adds a fixed path to ApiConfig.BASE_URL, and hands off to ApiService, which runs the call
 * and reports to the callback on the main thread. Every method returns at once, and its result
 * arrives later.
 */
package core.net;

import core.common.ApiConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口调用，每个服务端接口一个方法
 */
public class ApiClient {

    /**
     * 获取验证码
     */
    public static void getVerifyCode(String phone, ApiService.ApiCallback callback) {
        // LinkedHashMap keeps the fields in the order they were put, so the form body lists them
        // in that order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("phone", phone);
        ApiService.post(ApiConfig.BASE_URL + "/hn-english-api/api/public/sendCode", params, callback);
    }

    /**
     * 登录：type 1验证码登录（code），2密码登录（password 为加密后的密码）
     */
    public static void login(int type, String phone, String password, String code, ApiService.ApiCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", String.valueOf(type));
        params.put("phone", phone);
        // password and code are always both sent. Whichever one the type does not use may be null,
        // and ApiService sends a null as an empty field.
        params.put("password", password);
        params.put("code", code);
        ApiService.post(ApiConfig.BASE_URL + "/hn-english-api/api/public/login", params, callback);
    }

    /**
     * 设置密码（password 为加密后的密码，operationCode 为登录返回的操作码）
     */
    public static void setPassword(String password, String operationCode, ApiService.ApiCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("password", password);
        params.put("operationCode", operationCode);
        ApiService.post(ApiConfig.BASE_URL + "/hn-english-api/api/user/setPassword", params, callback);
    }

    /**
     * 获取 OSS 上传临时密钥
     */
    public static void requestOssInfo(ApiService.ApiCallback callback) {
        // The only GET request: it has no body and carries only the Authorization header when a
        // token is saved.
        ApiService.get(ApiConfig.BASE_URL + "/hn-english-api/api/oss/stsToken", callback);
    }

    /**
     * 提交意见反馈；picUrls 为逗号结尾的图片地址串
     */
    public static void submitFeedback(String contact, String content, String picUrls, int type, ApiService.ApiCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("contact", contact);
        params.put("content", content);
        // picUrls is passed through unchanged, trailing comma included; the feedback test checks
        // that the comma reaches the server.
        params.put("picUrls", picUrls);
        // The type goes as a decimal string; for example, the other option on the feedback screen
        // arrives as "4".
        params.put("type", String.valueOf(type));
        ApiService.post(ApiConfig.BASE_URL + "/hn-english-api/api/feedback/submit", params, callback);
    }
}
