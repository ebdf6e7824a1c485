/*
 * Encrypts a string with DES in ECB mode with PKCS5 padding, under a caller-supplied key, and
 * returns the ciphertext as Base64 with no line breaks.
 */
package com.braredex.uhouzzbuy.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption of request signatures, Base64 encoded.
 */
public class DESUtil {

    public static String encrypt(String data, String key) throws Exception {
        // DESKeySpec uses only the first 8 bytes of the key's UTF-8 bytes and throws
        // InvalidKeyException when there are fewer than 8.
        DESKeySpec spec = new DESKeySpec(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
