/*
 * Shows and hides one loading dialog in response to SHOW_PROGRESS_DIALOG and
 * DISMISS_PROGRESS_DIALOG messages. Callers on any thread can post these requests, and the dialog
 * work runs on the thread that owns the handler's Looper. When built as cancelable, a user cancel
 * of the dialog is forwarded to the ProgressCancelListener.
 */
package com.talderix.yxcarloan.main.progress;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.talderix.yxcarloan.view.LoadingDialog;

/**
 * ProgressDialogHandler
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    private LoadingDialog pd;
    private Context context;
    private ProgressCancelListener mProgressCancelListener;
    private boolean cancelable;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    /**
     * 取消显示ProgressDialog
     */
    private void dismissProgressDialog() {
        if (null != pd && context != null) {
            pd.stopDialog();
            // Clearing the reference lets the next SHOW message build a fresh dialog.
            pd = null;
        }
    }

    /**
     * 初始化ProgressDialog
     */
    private void initProgressDialog() {
        // A SHOW while a dialog already exists is ignored, so repeated requests do not stack
        // dialogs.
        if (null == pd) {
            pd = new LoadingDialog(context);
            pd.setCancelable(cancelable);

            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The listener must be non-null whenever cancelable is true.
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
            if (!pd.isShowing() && null != context) {
                pd.showDialog();
            }
        }

    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            // Other message codes are ignored.
            default:
                break;
        }
    }
}
