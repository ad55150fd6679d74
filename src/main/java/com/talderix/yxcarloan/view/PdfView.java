/*
 * Shows a PDF from a URL in a TbsReaderView with a centered spinner on top. loadUrl derives a
 * local file name from the URL's hash and starts LoadPDFAsyncTask, which downloads into the app's
 * files directory unless that file is already present. The task reports progress, failure or the
 * finished file through OnLoadPDFListener on the main thread; on completion the file is opened in
 * the reader and the spinner hidden. stop and detaching from the window both call the reader's
 * onStop.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talderix.yxcarloan.utils.Logger;
import com.talderix.yxcarloan.utils.Utils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PdfView extends LinearLayout implements TbsReaderView.ReaderCallback {

    private TbsReaderView tbsReaderView;
    private String pdfName;
    private ProgressBar bar;

    public PdfView(Context context) {
        super(context);
        init();
    }

    public PdfView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PdfView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        tbsReaderView = new TbsReaderView(getContext(), this);
        addView(tbsReaderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        bar = new ProgressBar(getContext());
        int dp = Utils.dip2px(getContext(), 20f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dp, dp);
        params.gravity = Gravity.CENTER;
        // The spinner is a 20dp square centered inside the reader view, so it overlays the
        // document area until hidden.
        tbsReaderView.addView(bar, params);
    }

    public void loadUrl(String url) {
        // The same URL always yields the same file name, so a second load of it reuses the file
        // already in the files directory.
        pdfName = url.hashCode() + ".pdf";
        new LoadPDFAsyncTask(pdfName, getContext().getFilesDir().getAbsolutePath(), new OnLoadPDFListener() {

            @Override
            public void onCompleteListener(File pdfFile) {
                if (getContext() == null) {
                    return;
                }
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("filePath", pdfFile.getPath());
                    // openFile gets the downloaded file's path and the app cache directory as its
                    // temporary directory.
                    bundle.putString("tempPath", getContext().getCacheDir().getPath());
                    // If preOpen reports that pdf cannot be opened, nothing is opened and the
                    // spinner stays visible.
                    boolean isPreOpen = tbsReaderView.preOpen("pdf", false);
                    if (isPreOpen) {
                        tbsReaderView.openFile(bundle);
                        bar.setVisibility(GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureListener() {
                bar.setVisibility(GONE);
            }

            @Override
            public void onProgressListener(Integer current, Integer maxProgress) {
                // When the server sends no length, maxProgress is -1 and never matches, so the
                // spinner is hidden only by completion or failure; equals compares the boxed
                // values.
                if (current.intValue() == 0) {
                    bar.setVisibility(VISIBLE);
                } else if (current.equals(maxProgress)) {
                    bar.setVisibility(GONE);
                }
            }
        }).execute(url);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    public void stop() {
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
    }

    /**
     * 异步加载PDF
     */
    static class LoadPDFAsyncTask extends AsyncTask<String, Integer, File> {
        private String fileName;//文件名称
        private String filePath;//文件路径
        private OnLoadPDFListener onLoadPDFListener;

        public LoadPDFAsyncTask(String fileName, String filePath, OnLoadPDFListener onLoadPDFListener) {
            this.fileName = fileName;
            this.filePath = filePath;
            this.onLoadPDFListener = onLoadPDFListener;
        }

        /**
         * AsyncTask's default onCancelled(File) calls onCancelled(), so a cancelled task reports
         * failure through either path.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (onLoadPDFListener != null) {
                onLoadPDFListener.onFailureListener();
            }
        }

        @Override
        protected void onCancelled(File s) {
            super.onCancelled(s);
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (onLoadPDFListener != null) {
                // A null result or a file that is not on disk means the download failed.
                if (file == null || !file.exists()) {
                    onLoadPDFListener.onFailureListener();
                    return;
                }
                onLoadPDFListener.onCompleteListener(file);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            if (onLoadPDFListener != null) {
                // values[0] is bytes downloaded so far and values[1] the content length, as
                // published by doInBackground.
                onLoadPDFListener.onProgressListener(values[0], values[1]);
            }
        }

        @Override
        protected File doInBackground(String... params) {
            String mUrl = params[0];

            // 失败回调统一在主线程的onPostExecute中触发
            int downloadCount = 0;
            // Content length is held as long but cast to int when published.
            long totalSize = 0;
            File fileNew = null;
            HttpURLConnection httpConnection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            fileNew = new File(filePath, fileName);
            // An existing file is returned unchanged, with no request and no progress updates.
            if (fileNew.exists()) {
                Logger.d("PdfView", "下载的PDF已存在");
            } else {
                try {
                    URL url = new URL(mUrl);
                    httpConnection = (HttpURLConnection) url.openConnection();
                    httpConnection.setConnectTimeout(10000);
                    httpConnection.setReadTimeout(10000);
                    httpConnection.setRequestMethod("GET");
                    httpConnection.setDoInput(true);
                    httpConnection.connect();

                    // getContentLength returns -1 when the server sends no length.
                    totalSize = httpConnection.getContentLength();

                    // On any status other than 200 nothing is written and the file does not exist,
                    // so onPostExecute reports failure.
                    if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
                        is = httpConnection.getInputStream();
                        fos = new FileOutputStream(fileNew);
                        byte[] buffer = new byte[1024];
                        int len = -1;

                        // Each 1024-byte read is written and followed by one progress update with
                        // the running byte count.
                        while ((len = is.read(buffer)) != -1) {
                            downloadCount += len;
                            fos.write(buffer, 0, len);
                            publishProgress(downloadCount, (int) totalSize);
                        }

                        fos.close();
                        is.close();
                        httpConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A partly written file is removed so a later load downloads it again.
                    fileNew.delete();
                    // A null result makes onPostExecute report failure.
                    fileNew = null;
                }
            }
            return fileNew;
        }
    }

    /**
     * Callbacks arrive on the main thread, since AsyncTask calls onProgressUpdate, onPostExecute
     * and onCancelled there.
     */
    public interface OnLoadPDFListener {
        void onProgressListener(Integer current, Integer maxProgress);

        void onFailureListener();

        void onCompleteListener(File pdfFile);
    }
}
