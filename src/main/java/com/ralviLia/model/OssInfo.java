/*
 * Plain mutable holder for object-storage credentials and location settings: access key id and
 * secret, security token, expiration, bucket, endpoint and key prefixes. Every field is public, so
 * the accessors are not the only way to read or change them, and nothing here validates any value.
 */
package com.ralviLia.model;

public class OssInfo {
    public String accessKeySecret;
    public String objectKeyPrefix;
    public String debugDataPrefix;
    public String securityToken;
    public String bucketName;
    public String accessKeyId;
    /**
     * Kept as a plain string, and nothing in this class parses it or compares it with the current
     * time.
     */
    public String expiration;
    public String endpoint;
    /**
     * Defaults to false. It is an independent flag, and nothing here ties it to debugDataPrefix
     * being set.
     */
    public boolean enableDebugData;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDebugDataPrefix() {
        return debugDataPrefix;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getObjectKeyPrefix() {
        return objectKeyPrefix;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public boolean isEnableDebugData() {
        return enableDebugData;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDebugDataPrefix(String debugDataPrefix) {
        this.debugDataPrefix = debugDataPrefix;
    }

    public void setEnableDebugData(boolean enableDebugData) {
        this.enableDebugData = enableDebugData;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setObjectKeyPrefix(String objectKeyPrefix) {
        this.objectKeyPrefix = objectKeyPrefix;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
