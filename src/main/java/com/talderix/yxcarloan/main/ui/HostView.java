/*
 * Dialog that fills two text views with Server.API and Server.API_New and closes on its close
 * button.
 */
package com.talderix.yxcarloan.main.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.config.Server;

/**
 * HTTP monitor dialog showing the server addresses the app talks to.
 */
public class HostView extends Dialog {

    public HostView(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs on the first show, so the texts reflect the Server values at that
        // moment; a reused dialog keeps them.
        setContentView(R.layout.dialog_host);
        ((TextView) findViewById(R.id.tv_host_api)).setText(Server.API);
        ((TextView) findViewById(R.id.tv_host_api_new)).setText(Server.API_New);
        findViewById(R.id.bt_host_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
