// Small working replacement for the Alipay sample's SignUtils (not served): SHA1withRSA over the UTF-8 content with
// a PKCS#8 Base64 private key, giving the Base64 signature; an empty or unusable key gives no signature ("").
package com.alipay.sdk.pay.demo;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    public static String sign(String content, String privateKey) {
        if (privateKey == null || privateKey.length() == 0) {
            return "";
        }
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.w("SignUtils", "cannot sign with this key", e);
            return "";
        }
    }
}
