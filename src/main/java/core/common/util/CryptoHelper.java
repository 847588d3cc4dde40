/*
 * Encrypts and decrypts strings with AES under a fixed built-in key, carrying the ciphertext as
 * single-line Base64. encrypt turns UTF-8 text into Base64, and decrypt reverses the steps; both
 * must use the same mode, key and Base64 flag.
 */
package core.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码及登录返回的 ext 字段的加解密：AES（ECB/PKCS5Padding）加 Base64，与服务端约定同一密钥。
 */
public class CryptoHelper {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final byte[] KEY = "hnEnglishApi2019".getBytes(StandardCharsets.UTF_8);

    public String encrypt(String text) {
        try {
            // A new Cipher is made on every call, so no cipher state is shared between calls or
            // threads.
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // NO_WRAP keeps the output on one line with no line breaks; decrypt decodes with the
            // same flag.
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure comes out as an unchecked IllegalStateException that wraps the cause, so
            // callers need no checked-exception handling.
            throw new IllegalStateException(e);
        }
    }

    /**
     * An empty or undecryptable text gives "", which the callers' JSON parsing then rejects.
     */
    public String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // Text that is not valid Base64, or whose bytes fail to decrypt or unpad under the
            // key, throws here and is caught below.
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
