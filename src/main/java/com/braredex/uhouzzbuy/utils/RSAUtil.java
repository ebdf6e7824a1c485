package com.braredex.uhouzzbuy.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks the signature that the UnionPay plugin puts on a successful payment's data
 * (SHA1withRSA over the data, Base64), with UnionPay's public key of the mode ("00" production,
 * "01" test). The first commit holds no UnionPay key, so no mode has one here and nothing
 * verifies: a payment counts as paid only when the signature checks out.
 */
public class RSAUtil {
    /** UnionPay's public keys (X.509, Base64) by mode; none is given to this build. */
    private static final Map<String, String> PUBLIC_KEYS = new HashMap<String, String>();

    /** True only when sign is a valid signature of data under the mode's public key. */
    public static boolean verify(String data, String sign, String mode) {
        String key = PUBLIC_KEYS.get(mode);
        if (key == null || data == null || sign == null) {
            return false;
        }
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            signature.update(data.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
