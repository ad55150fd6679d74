/*
 * Shows the picture source choices in a transparent dialog and turns each tap into a Message whose
 * what is the choice code. The Message goes to the handler given at construction. Each of the
 * three buttons gets its own listener instance holding its code, so one listener class serves them
 * all.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

/**
 * Bottom picture source picker. Like SexDialog it only posts its code to the handler, whose
 * receiver closes it: 1 album, 2 camera, 12 cancel.
 */
public class UploadImgDialog extends Dialog {

    public static final int ALBUM = 1;
    public static final int PHOTOGRAPH = 2;
    public static final int CANCEL = 12;

    private Handler mHandler;

    public UploadImgDialog(Context context, Handler handler) {
        // The handler must not be null, since every click sends to it.
        super(context, R.style.TransparentDialog);
        this.mHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_img);
        findViewById(R.id.album).setOnClickListener(new OnChildClickListener(ALBUM));
        findViewById(R.id.photograph).setOnClickListener(new OnChildClickListener(PHOTOGRAPH));
        findViewById(R.id.cancel).setOnClickListener(new OnChildClickListener(CANCEL));
    }

    private class OnChildClickListener implements View.OnClickListener {
        private final int type;

        OnChildClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            // A new Message is made for each click; only its what field carries the choice.
            Message message = new Message();
            message.what = type;
            mHandler.sendMessage(message);
        }
    }
}
