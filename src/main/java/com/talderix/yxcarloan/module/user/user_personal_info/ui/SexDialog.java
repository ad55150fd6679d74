/*
 * Bottom gender picker whose three buttons report through the handler passed in by its creator
 * rather than by direct callbacks. onCreate inflates the layout and gives each button a listener
 * carrying its code. A click posts a message with that code, and the owner's handler reads it as
 * man, woman or cancel.
 */
package com.talderix.yxcarloan.module.user.user_personal_info.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

public class SexDialog extends Dialog {
    private Button man;
    private Button woman;
    private Button cancel;
    private Handler mHandler;
    public SexDialog(Context context, Handler handler) {
        super(context, R.style.TransparentDialog);
        this.mHandler = handler;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sex);
        man = (Button) findViewById(R.id.man);
        woman = (Button) findViewById(R.id.woman);
        cancel = (Button) findViewById(R.id.cancel);
        // 15, 16 and 17 equal PersonalDataActivity's OPEN_MAN, OPEN_WOMAN and OPEN_SEX_CANCEL;
        // changing one side alone breaks the choice.
        man.setOnClickListener(new OnChildClickListener(15));
        woman.setOnClickListener(new OnChildClickListener(16));
        cancel.setOnClickListener(new OnChildClickListener(17));
    }

    private class OnChildClickListener implements View.OnClickListener {
        private int type = 0;

        public OnChildClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            Message message =new Message();
            message.what=type;
            // The message is queued, so the owner handles the choice after this click returns; the
            // dialog does not dismiss itself.
            mHandler.sendMessage(message);
        }
    }
}
