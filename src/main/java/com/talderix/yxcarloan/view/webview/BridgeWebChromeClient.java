/*
 * Extends WebChromeClient to pass load progress and page titles to listeners, to accept
 * before-unload prompts, and to answer page file inputs with a bottom dialog that offers camera or
 * gallery. A file request first checks the camera permission. If it is granted, the dialog is
 * shown and the WebView callback is handed to UploadMessageListener, which holds it until the
 * chosen image comes back. The dialog reports the choice as ChooseHandler messages, which start
 * the camera or gallery on mParentActivity, or cancel and answer the held callbacks with null.
 * setParentActivity and setUploadMessageListener must be called before a file request, and clear()
 * drops every reference.
 */
package com.talderix.yxcarloan.view.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.module.user.user_personal_info.ui.UploadImgDialog;
import com.talderix.yxcarloan.ui.me.carServicePack.UploadUserInfoActivity;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * WebChromeClient基类，封装webview展示图片以及图片上传的功能
 *
 */

public class BridgeWebChromeClient extends WebChromeClient {
    /**
     * Base request code for gallery picks: 4 + 5 = 9 on Lollipop and later, 4 + 1 = 5 before.
     */
    public static final int REQUEST_FILE_NORMAL = 4;
    public static final int REQUEST_FILE_LOLLIPOP = 8;
    public static final int QUEST_CAMERA_PERMISSION = 1 << 12;
    /**
     * Resolved once when the class loads. openCamera saves each photo as CAMERA_TEMP_FILE in this
     * folder, replacing the previous one.
     */
    public static final String CAMERA_TEMP_DIR = Environment.getExternalStorageDirectory() + "/DCIM/";
    public static final String CAMERA_TEMP_FILE = "H5_temp_camera.jpg";
    /**
     * Holds the pending WebView callbacks between the file request and the returned image, or
     * until they are answered with null.
     */
    private UploadMessageListener mUploadMessageListener;
    /**
     * Result of the last permissions() check, which initImageDialog returns.
     */
    private boolean mPermissionsBool = false;

    private Activity mParentActivity;

    private CommonWebView.ProgressListener mProgressListener;
    /**
     * Created on the first granted request and reused afterwards.
     */
    private UploadImgDialog mDialog;
    private ChooseHandler mChooseHandler;
    private ReceivedTitle receivedTitle;

    public interface UploadMessageListener {
        void setUploadMessage(ValueCallback<Uri> mUploadMessage, String mType);

        ValueCallback<Uri> getUploadMessage();

        void setUploadMessages(ValueCallback<Uri[]> mUploadMessages, String mType);

        ValueCallback<Uri[]> getUploadMessages();
    }


    public BridgeWebChromeClient() {
        super();
        mChooseHandler = null;
    }

    /**
     * Answering both pending callbacks with null ends the page's file request with no file chosen.
     */
    private void cancelChooseDialog() {
        //选择图片或拍照弹窗消失
        dimissChooseDialog();

        if (mUploadMessageListener.getUploadMessage() != null) {
            mUploadMessageListener.getUploadMessage().onReceiveValue(null);
        }
        if (mUploadMessageListener.getUploadMessages() != null) {
            mUploadMessageListener.getUploadMessages().onReceiveValue(null);
        }

    }

    /**
     * Queued ChooseHandler messages are removed before the handler is dropped, so no camera or
     * gallery action runs afterwards.
     */
    public void clear() {
        if (mProgressListener != null) {
            mProgressListener = null;
        }
        if (mChooseHandler != null) {
            mChooseHandler.removeCallbacksAndMessages(null);
            mChooseHandler = null;
        }
        if (mParentActivity != null) {
            mParentActivity = null;
        }
        if (mUploadMessageListener != null) {
            mUploadMessageListener = null;
        }
    }

    /**
     * Same null answer as a cancel, but it leaves the dialog alone. mUploadMessageListener must be
     * set.
     */
    public void clearUploadMessage() {
        if (mUploadMessageListener.getUploadMessage() != null) {
            mUploadMessageListener.getUploadMessage().onReceiveValue(null);
        }
        if (mUploadMessageListener.getUploadMessages() != null) {
            mUploadMessageListener.getUploadMessages().onReceiveValue(null);
        }
    }

    private void dimissChooseDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Explains in an alert that camera access is missing. It does nothing without a parent
     * Activity.
     */
    private void noPermissions() {
        if (mParentActivity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
            builder.setMessage(mParentActivity.getString(R.string.hint_camera_err));
            builder.setTitle(mParentActivity.getString(R.string.hint_location_title));
            builder.setPositiveButton(mParentActivity.getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Only checks the permission and never requests it, so a missing camera permission shows the
     * alert and blocks the dialog.
     */
    private void permissions() {
        if (AndPermission2.lacksPermission(mParentActivity, Manifest.permission.CAMERA)) {
            mPermissionsBool = false;
            noPermissions();
        } else {
            mPermissionsBool = true;
        }
    }

    private void showChooseDialog() {
        if (mDialog != null) {
            mDialog.show();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which give a full-width dialog of
            // content height. The layout is applied after show() to the shown window.
            mDialog.getWindow().setLayout(-1, -2);
        }
    }

    /**
     * Returns whether the camera permission was present. Only in that case is the dialog shown,
     * and its handler and dialog are built once.
     */
    public boolean initImageDialog() {
        permissions();
        if (mPermissionsBool) {
            if (mChooseHandler == null) {
                mChooseHandler = new ChooseHandler(BridgeWebChromeClient.this);
            }
            if (mDialog == null) {
                mDialog = new UploadImgDialog(mParentActivity, mChooseHandler);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window = mDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.headDlgStyle);
            }
            showChooseDialog();
        }
        return mPermissionsBool;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Confirming lets the page unload without a leave-page prompt, and returning true tells
        // WebView the prompt was handled.
        result.confirm();//可以关闭
        return true;//不在调用WEBVIEW默认的处理方案
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100 and is forwarded only when a listener is set.
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (receivedTitle != null) {
            receivedTitle.onReceivedTitle(title);
        }
    }

    /**
     * Lollipop and later path. For UploadUserInfoActivity, the callback is stored without the
     * dialog or permission check, and true is returned. Elsewhere, false is returned when the
     * permission is missing, which tells WebView no chooser opened. Only the first accept type is
     * passed on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        //android 5.0以上展示图片函数
        if (mParentActivity instanceof UploadUserInfoActivity) {
            if (mUploadMessageListener != null) {
                String[] mInputTypes = fileChooserParams.getAcceptTypes();
                mUploadMessageListener.setUploadMessages(filePathCallback, mInputTypes[0]);
            }
            return true;
        } else {
            if (initImageDialog()) {
                if (mUploadMessageListener != null) {
                    String[] mInputTypes = fileChooserParams.getAcceptTypes();
                    mUploadMessageListener.setUploadMessages(filePathCallback, mInputTypes[0]);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the system camera writing to the temp file. The result reaches mParentActivity with
     * request code 10 on Lollipop and later, or 6 before.
     */
    public void openCamera() {

        dimissChooseDialog();

        // Requires mounted external storage because the temp file lives there; otherwise a toast
        // is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(CAMERA_TEMP_DIR);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File tempFile = new File(dir, CAMERA_TEMP_FILE);
                // The authority, package name plus ".fileprovider", must match a FileProvider
                // declared for this app that covers CAMERA_TEMP_DIR.
                Uri imageUri = FileProvider.getUriForFile(mParentActivity, mParentActivity.getPackageName() + ".fileprovider", tempFile);
                intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mParentActivity.startActivityForResult(intent, 10);
                } else {
                    mParentActivity.startActivityForResult(intent, 6);
                }


            } catch (ActivityNotFoundException anf) {
                Toast.makeText(mParentActivity, "没有找到储存目录", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(mParentActivity, "没有储存卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 文件选择回调
     *
     * @param uploadMsg
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        //图片选择
        initImageDialog();
        // Unlike the other overloads, this one stores the callback whether or not the dialog was
        // shown.
        if (mUploadMessageListener != null) {
            mUploadMessageListener.setUploadMessage(uploadMsg, null);
        }
    }


    /**
     * 文件选择回调
     *
     * @param mType
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback uploadMsg, String mType) {
        //图片选择
        if (initImageDialog()) {
            // The callback is stored only when the dialog was shown.
            if (mUploadMessageListener != null) {
                mUploadMessageListener.setUploadMessage(uploadMsg, mType);
            }
        }
    }

    /**
     * Works like the two-argument form; capture is not read.
     */
    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String mType, String capture) {
        //图片选择
        if (initImageDialog()) {
            initImageDialog();
            if (mUploadMessageListener != null) {
                mUploadMessageListener.setUploadMessage(uploadMsg, mType);
            }
        }
    }

    /**
     * Opens the system image picker. The result arrives with request code 9 on Lollipop and later,
     * or 5 before.
     */
    public void openGallery() {

        dimissChooseDialog();

        Intent i = new Intent(Intent.ACTION_PICK);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mParentActivity.startActivityForResult(i, REQUEST_FILE_NORMAL + 5);
        } else {
            mParentActivity.startActivityForResult(i, REQUEST_FILE_NORMAL + 1);
        }
    }

    /**
     * Required before any dialog, alert, camera or gallery action, since they all use this
     * Activity.
     */
    public void setParentActivity(Activity activity) {
        mParentActivity = activity;
    }

    public void setProgressListener(CommonWebView.ProgressListener listener) {
        mProgressListener = listener;
    }

    public void setReceivedTitle(ReceivedTitle receivedTitle) {
        this.receivedTitle = receivedTitle;
    }

    public void setUploadMessageListener(UploadMessageListener uploadMessageListener) {
        mUploadMessageListener = uploadMessageListener;
    }

    /**
     * Holds the client weakly so queued messages do not keep it, and its Activity, alive. Message
     * 2 opens the camera, 1 opens the gallery, and 12 cancels.
     */
    public static class ChooseHandler extends Handler {
        protected final WeakReference<BridgeWebChromeClient> mReference;

        public ChooseHandler(BridgeWebChromeClient reference) {
            mReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            BridgeWebChromeClient dialog = mReference.get();
            switch (msg.what) {
                case 2:
                    dialog.openCamera();//打开相机
                    break;
                case 1:
                    dialog.openGallery();//打开相册
                    break;
                case 12:
                    dialog.cancelChooseDialog();//取消
                    break;
            }
        }
    }

    /**
     * Receives each title passed to onReceivedTitle, after the superclass call.
     */
    public interface ReceivedTitle {

        void onReceivedTitle(String title);
    }
}
