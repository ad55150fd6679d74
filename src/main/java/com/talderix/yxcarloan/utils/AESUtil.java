package com.talderix.yxcarloan.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with the key the app shares with its server, for phone numbers, ids
 * and card data: encode/decode as Base64 text, aes as hex text. A text that does not decrypt
 * decodes to "".
 */
public class AESUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "YXCarLoanAesKey1".getBytes(UTF8);
    private static final byte[] IV = "YXCarLoanAesIv01".getBytes(UTF8);

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        byte[] out = crypt(Cipher.ENCRYPT_MODE, text.getBytes(UTF8));
        return out == null ? "" : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] out = crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP));
            return out == null ? "" : new String(out, UTF8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    //加密为十六进制文本
    public static String aes(String text) {
        if (text == null) {
            return null;
        }
        byte[] out = crypt(Cipher.ENCRYPT_MODE, text.getBytes(UTF8));
        if (out == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    private static byte[] crypt(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return cipher.doFinal(input);
        } catch (Exception e) {
            Logger.e("AESUtil", e.getMessage());
            return null;
        }
    }
}
