// Stand-in for the X5 kit's TbsReaderView: a FrameLayout that shows the file given, PDF pages through PdfRenderer.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;
    private String fileType;
    private ScrollView pages;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Only PDF can be shown. */
    public boolean preOpen(String fileType, boolean download) {
        this.fileType = fileType;
        // Only pdf opens here, unlike TbsReaderView, which also opens Office and text files.
        return "pdf".equalsIgnoreCase(fileType);
    }

    /** Opens the file at the bundle's "filePath": every PDF page as an image, one under another. */
    public void openFile(Bundle bundle) {
        String path = bundle.getString("filePath");
        onStop();
        pages = new ScrollView(getContext());
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        pages.addView(column);
        addView(pages, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, page.getWidth()), Math.max(1, page.getHeight()),
                            Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    column.addView(image);
                }
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            // A file that cannot be rendered is named instead of shown.
            TextView text = new TextView(getContext());
            text.setText(path == null ? "" : new File(path).getName());
            column.addView(text);
        }
    }

    public void onStop() {
        if (pages != null) {
            removeView(pages);
            pages = null;
        }
    }
}
