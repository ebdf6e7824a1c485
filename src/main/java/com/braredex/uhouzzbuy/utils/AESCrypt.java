package com.braredex.uhouzzbuy.utils;

import android.util.Base64;

import com.braredex.uhouzzbuy.ZZApplication;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the client signature that requests carry (the X-Client-Signature header and
 * the Weex pages' signature_key), Base64 encoded. The signed text is the device, app version and
 * time of the request.
 */
public class AESCrypt {
    /** The signing key's text; the code names no key, so this is a placeholder like DESUtil's. */
    private static final String KEY = "YOUR_KEY";

    private final SecretKeySpec key;

    public AESCrypt() {
        try {
            key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(KEY.getBytes("UTF-8")), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text to sign: device id, version name and the time in seconds, joined by "|". */
    public static String getHeadString(ZZApplication app) {
        return app.deviceId + "|" + app.version_name + "|" + System.currentTimeMillis() / 1000;
    }

    public String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
