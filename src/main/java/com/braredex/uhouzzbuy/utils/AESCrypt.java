package com.braredex.uhouzzbuy.utils;

import android.content.Context;
import android.util.Base64;

import com.braredex.uhouzzbuy.ZZApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the app's requests to the rental service: the client's details (getHeadString) encrypted
 * with AES (CBC, PKCS5 padding) and sent base64-encoded in the X-Client-Signature header. The
 * build holds no key of the service; the key below is a placeholder.
 */
public class AESCrypt {
    /** Placeholder: the service's shared secret is not part of this build. */
    private static final String SECRET = "placeholder-signature-key";

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public AESCrypt() {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(SECRET.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(hash, 0, 16, "AES");
            iv = new IvParameterSpec(hash, 16, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** text encrypted and base64-encoded. */
    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** What a request is signed with: the device, the app's version and the time (seconds). */
    public static String getHeadString(Context context) {
        ZZApplication app = (ZZApplication) context.getApplicationContext();
        return app.deviceId + "|" + app.version_name + "|" + System.currentTimeMillis() / 1000;
    }
}
