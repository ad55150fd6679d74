// Stand-in for Baidu OCR's camera screen: the camera is a device, so the user picks an image file instead.
// It is copied to the "outputFilePath" extra (with the <image>.txt beside it that OCR reads), and the
// screen returns RESULT_OK with the "contentType" extra. Where no app can pick a file, an image already
// at outputFilePath is used as is.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    /**
     * Neither of these two extras is ever read here, so no automatic ID-card scanning or quality
     * check can be turned on; the library's camera screen uses them to enable its native scanning.
     */
    public static final String KEY_NATIVE_ENABLE = "nativeEnable";
    public static final String KEY_NATIVE_MANUAL = "nativeEnableManual";

    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    private static final int REQUEST_PICK = 100;

    private String outputPath;
    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        // The content type is only echoed back in the result. It picks no crop frame or card
        // outline, unlike the library's screen, which draws one for ID card and bank card types.
        contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        if (contentType == null) {
            contentType = CONTENT_TYPE_GENERAL;
        }
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (pick.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pick, REQUEST_PICK);
        } else if (outputPath != null && new File(outputPath).isFile()) {
            done();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null || outputPath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri image = data.getData();
        try {
            copy(image, new File(outputPath));
            // The fields file beside the picked image goes along, if there is one.
            Uri fields = Uri.parse(image.toString() + ".txt");
            try {
                copy(fields, new File(outputPath + ".txt"));
            } catch (IOException | SecurityException e) {
                new File(outputPath + ".txt").delete();
            }
            done();
        } catch (IOException | SecurityException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void done() {
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, contentType);
        setResult(RESULT_OK, result);
        finish();
    }

    private void copy(Uri from, File to) throws IOException {
        InputStream in = "file".equals(from.getScheme()) || from.getScheme() == null
                ? new java.io.FileInputStream(from.getPath())
                : getContentResolver().openInputStream(from);
        if (in == null) {
            throw new IOException("cannot open " + from);
        }
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
