package com.braredex.uhouzzbuy.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the signature UnionPay puts on a payment result with UnionPay's public key. The key is
 * the bank's and isn't in the app's sources: with no key set (PUBLIC_KEY empty) nothing verifies,
 * so a result is never taken as paid on the strength of an unchecked signature.
 */
public class RSAUtil {
    /** UnionPay's RSA public key (X.509, Base64) for mode "00" (production) results. */
    public static String PUBLIC_KEY = "";

    /** Whether sign (Base64) is UnionPay's SHA1withRSA signature of data; mode "00" is production. */
    public static boolean verify(String data, String sign, String mode) {
        if (StringUtils.isKong(PUBLIC_KEY) || data == null || sign == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(data.getBytes(Charset.forName("UTF-8")));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
