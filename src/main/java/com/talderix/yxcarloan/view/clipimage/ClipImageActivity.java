/*
 * Loads the image named by the "input" extra, shown in a ClipImageView. The decoder halves the
 * image until its longer side is at most MAX_SIDE. Pressing OK writes the view's square clip as
 * JPEG to the "output" path. If an extra is missing or the image can't be decoded, onCreate shows
 * an error toast and finishes with RESULT_CANCELED before any button listener is set. The cancel
 * button also returns RESULT_CANCELED.
 */
package com.talderix.yxcarloan.view.clipimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talderix.yxcarloan.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把一张图片裁成正方形（如头像）。
 * 传入：extra "input" 原图路径，"output" 结果保存路径；
 * 返回：RESULT_OK，extra "output" 为保存好的 JPEG 路径。
 */
public class ClipImageActivity extends Activity {

    /**
     * Upper bound in pixels on the decoded bitmap's longer side; because the sample size only
     * doubles, the result can be close to half of this.
     */
    private static final int MAX_SIDE = 1280;

    private ClipImageView mClipImageView;
    /**
     * Read once in onCreate; save() writes the JPEG to this path and returns the same string in
     * the result.
     */
    private String mOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        mClipImageView = (ClipImageView) findViewById(R.id.clip_image_view);
        String input = getIntent().getStringExtra("input");
        mOutput = getIntent().getStringExtra("output");
        Bitmap bitmap = input == null ? null : decode(input);
        if (bitmap == null || mOutput == null) {
            Toast.makeText(this, R.string.loading_error, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mClipImageView.setImageBitmap(bitmap);
        findViewById(R.id.clip_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.clip_image_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** Large photos are read at a reduced size. */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and the returned
        // bitmap is null, so the result is ignored.
        decode(path, options);
        int sample = 1;
        // Integer division, doubling the sample each time. Example: a 4000x3000 photo gives 4000,
        // then 2000, then 1000, which is not above 1280, so sample is 4 and it decodes at
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return decode(path, options);
    }

    /**
     * Returns null when the file can't be opened or read; onCreate treats that like undecodable
     * data.
     */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private void save() {
        Bitmap clipped = mClipImageView.clip();
        File file = new File(mOutput);
        // Parent folders are created first so that a path in a new folder can be opened for
        // writing.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 of 100, written into the stream opened above.
            clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.loading_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when the stream opened and closed without an IOException.
        setResult(RESULT_OK, new Intent().putExtra("output", mOutput));
        finish();
    }
}
