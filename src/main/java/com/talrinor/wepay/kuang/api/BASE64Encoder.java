/*
 * Instance wrapper over android.util.Base64; the output keeps the standard alphabet and '='
 * padding.
 */
package com.talrinor.wepay.kuang.api;

import android.util.Base64;

/**
 * Base64 编码，用于把 RSA 密文变成可放进请求字段的文本（一行，不折行）。
 */
public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
