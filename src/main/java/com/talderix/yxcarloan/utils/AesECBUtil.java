package com.talderix.yxcarloan.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode with PKCS5 padding and the key shared with the server, for the Base64 texts
 * the server encrypts (protocol attachment addresses). A text that does not decrypt gives "".
 */
public class AesECBUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "YXCarLoanEcbKey1".getBytes(UTF8);

    public static String dec(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            Logger.e("AesECBUtil", e.getMessage());
            return "";
        }
    }
}
