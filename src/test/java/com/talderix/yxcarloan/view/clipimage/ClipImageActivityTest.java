/*
 * Runs ClipImageActivity on a saved image, as PersonalDataActivity opens it, then presses OK and
 * checks the result. The result should be RESULT_OK with the output path echoed back, and the file
 * should hold a square crop taken from the middle of the source. Native graphics mode is needed so
 * that compress, decode and getPixel work on real pixels.
 */
package com.talderix.yxcarloan.view.clipimage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.talderix.yxcarloan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipImageActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cropsTheChosenImageToASquareAndReturnsItsFile() throws Exception {
        // A wide photo: left half red, right half blue.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // The photo is filled red first, then its right half (x 150 to 299) is painted blue.
        photo.eraseColor(Color.RED);
        for (int x = 150; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        File input = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(input)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The test never creates the chedai directory, so the activity's save has to cope with a
        // parent folder that does not exist yet.
        String output = new File(folder.getRoot(), "chedai/user_head_photo.jpg").getPath();

        // As PersonalDataActivity opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipImageActivity.class);
        intent.putExtra("input", input.getAbsolutePath());
        intent.putExtra("output", output);
        Activity activity = Robolectric.buildActivity(ClipImageActivity.class, intent).setup().get();
        // The result is read straight after the click with no looper run, so the crop and save
        // must finish within the click.
        activity.findViewById(R.id.clip_image_ok).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(output, shadow.getResultIntent().getStringExtra("output"));
        Bitmap clipped;
        try (FileInputStream in = new FileInputStream(output)) {
            clipped = BitmapFactory.decodeStream(in);
        }
        assertEquals(clipped.getWidth(), clipped.getHeight());
        // The square's side is the source's shorter side, 200. Taken from the middle of a 300-wide
        // image, it spans x 50 to 249: its first 100 columns are red and its last 100 are blue, so
        // x 10 is red and x 190 is blue.
        assertEquals(200, clipped.getHeight());
        // The square is taken from the middle: red on its left, blue on its right.
        assertEquals(Color.RED, nearest(clipped.getPixel(10, 100)));
        assertEquals(Color.BLUE, nearest(clipped.getPixel(190, 100)));
    }

    /**
     * JPEG compression shifts exact colours, so each pixel is classed by whichever of its red and
     * blue channels is larger.
     */
    private static int nearest(int pixel) {
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }
}
