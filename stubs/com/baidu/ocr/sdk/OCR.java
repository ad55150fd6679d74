// Stand-in for Baidu OCR: no recognition service here. A card is "read" from a text file beside its
// image, <image>.txt, with key=value lines (ID card: name, idNumber, gender, ethnic, birthday, address,
// issueAuthority, signDate, expiryDate; bank card: bankCardNumber, bankCardType Debit|Credit, bankName).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Answers every listener on the main thread, after reading off it. */
public final class OCR {
    /** Error codes given to onError. */
    public static final int ERROR_NO_IMAGE = 216200;
    public static final int ERROR_NOT_RECOGNISED = 216633;

    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String license;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Gives a token made on this device; there is no service to ask. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        license = UUID.randomUUID().toString();
        final AccessToken token = new AccessToken(license);
        // This stub never calls onError, while Baidu OCR reports a failed token request there.
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    public String getLicense() {
        return license;
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        run(params.getImageFile(), listener, new Reader<IDCardResult>() {
            @Override
            public IDCardResult read(Map<String, String> fields) {
                return new IDCardResult(params.getIdCardSide(), fields);
            }
        });
    }

    public void recognizeBankCard(BankCardParams params, final OnResultListener<BankCardResult> listener) {
        run(params.getImageFile(), listener, new Reader<BankCardResult>() {
            @Override
            public BankCardResult read(Map<String, String> fields) {
                BankCardResult.BankCardType type = BankCardResult.BankCardType.Unknown;
                for (BankCardResult.BankCardType t : BankCardResult.BankCardType.values()) {
                    if (t.name().equalsIgnoreCase(fields.get("bankCardType"))) {
                        type = t;
                    }
                }
                return new BankCardResult(fields.get("bankCardNumber"), type, fields.get("bankName"));
            }
        });
    }

    private interface Reader<T> {
        T read(Map<String, String> fields);
    }

    private <T> void run(final File image, final OnResultListener<T> listener, final Reader<T> reader) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                OCRError error = null;
                // No pixels are examined, unlike Baidu OCR. A missing image fails with
                // ERROR_NO_IMAGE, and a missing or unreadable side file fails with
                // ERROR_NOT_RECOGNISED.
                if (image == null || !image.isFile()) {
                    error = new OCRError(ERROR_NO_IMAGE, "image not found: " + image, null);
                } else {
                    try {
                        result = reader.read(readFields(new File(image.getPath() + ".txt")));
                    } catch (IOException e) {
                        error = new OCRError(ERROR_NOT_RECOGNISED, "nothing recognised in " + image.getName(), e);
                    }
                }
                final T r = result;
                final OCRError e = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (e != null) {
                            listener.onError(e);
                        } else {
                            listener.onResult(r);
                        }
                    }
                });
            }
        }, "OCR").start();
    }

    private static Map<String, String> readFields(File file) throws IOException {
        Map<String, String> fields = new HashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        }
        return fields;
    }
}
