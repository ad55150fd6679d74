/*
 * Helpers that the credit tests share for screens that need a camera, an upload service or a
 * laid-out list. pickCard plays the camera's part: it takes the camera intent the screen started
 * for a result, writes a picture and a fields file to the path that intent names, then returns
 * RESULT_OK so the screen reads them. The write overloads put bytes or UTF-8 text into a file.
 * freshUploadService clears QServiceCfg's static instance so the next use builds it again.
 */
package com.talderix.yxcarloan.credit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.utils.QServiceCfg;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import server.BackendServer;

/** Shared by the credit tests: picking an ID card, a fresh upload service, rows and dialogs. */
final class CreditTestSupport {

    /** An ID card as the OCR stand-in reads it: the fields files beside the front and back pictures. */
    static final String ID_NUMBER = "110101199003071233";
    /**
     * Fields are key=value pairs, one per line, in the form pickCard writes beside the photo;
     * ID_NUMBER is kept separately so tests can check that it was read back.
     */
    static final String FRONT = "name=张伟\nidNumber=" + ID_NUMBER + "\ngender=男\nethnic=汉\nbirthday=19900307\naddress=北京市东城区东华门大街1号";
    static final String BACK = "issueAuthority=北京市公安局东城分局\nsignDate=20150301\nexpiryDate=20350301";

    private CreditTestSupport() {
    }

    /** The upload service keeps its context and key for the process; tests that upload start a fresh one. */
    static void freshUploadService() {
        try {
            // With the static field nulled, the next use creates a new service with the current
            // login; a renamed field fails the test as an AssertionError.
            Field instance = QServiceCfg.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the card slot, takes a photo: the picture (a placeholder) and its fields file land where the camera writes. */
    static void pickCard(Activity activity, int slot, String contentType, String fields) {
        activity.findViewById(slot).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Some slots first show a chooser dialog; its photo option is tapped only when such a
        // dialog is up, so slots that go straight to the camera work too.
        if (chooser != null && chooser.isShowing() && chooser.findViewById(R.id.tv_paizhao) != null) {
            chooser.findViewById(R.id.tv_paizhao).performClick();
        }
        // This takes the intent off the shadow's queue, and receiveResult below needs that same
        // intent to route the result back to the screen.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        String path = camera.getStringExtra("outputFilePath");
        try {
            // The picture bytes come from BackendServer.png for the given content type.
            write(new File(path), BackendServer.png(contentType, 32));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The fields file sits at the photo path plus .txt, beside the picture.
        write(new File(path + ".txt"), fields);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("contentType", contentType));
        // Only the first ID card slot maps to iv_delete_1; any other slot is checked against
        // iv_delete_2. The icon becoming visible is taken as the sign that the pick has been
        // handled.
        View delete = activity.findViewById(slot == R.id.iv_idcard_1 ? R.id.iv_delete_1 : R.id.iv_delete_2);
        TestSupport.waitFor(() -> delete.getVisibility() == View.VISIBLE);
    }

    static void write(File file, String text) {
        write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    static void write(File file, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out (all rows) and clicks the view id in the row at position. */
    static void clickInRow(RecyclerView list, int position, int id) {
        // A width of exactly 1080 and a height of at most 40000 pixels leaves room for every row,
        // so findViewHolderForAdapterPosition finds a holder even far down the list; without this
        // layout pass it can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /**
     * Only the latest dialog is considered, and only while it is showing and contains the view; an
     * older dialog still on screen is ignored.
     */
    static boolean showing(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }
}
