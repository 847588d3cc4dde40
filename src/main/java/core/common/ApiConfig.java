/*
 * Holds the server base URL. ApiClient joins it into each URL when a call is made, so a
 * reassignment affects only requests built afterwards.
 */
package core.common;

/**
 * 接口服务器地址。Taken from the "api.base.url" setting (a system property), so a run or test
 * points it at the server it uses; it can also be assigned before the first request.
 */
public class ApiConfig {
    public static String BASE_URL = System.getProperty("api.base.url", "http://localhost:8080");
}
