/*
 * Dialog with three rows: discount, gifts and car-price offset. onCreate builds the layout on
 * first show and keeps the three text views. updateView passes each text to show(), which hides
 * the row when Utils.isStringNull holds for it and otherwise makes the row visible with the text.
 * updateView needs onCreate to have run, so it must be called after show().
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.utils.Utils;

/**
 * 贷款优惠弹层：优惠、赠送、抵车款三行，空的行不显示
 */
public class LoanDiscountDialog extends Dialog {

    private TextView mDiscountView;
    private TextView mGiftsView;
    private TextView mOffsetView;

    public LoanDiscountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 内容在首次show时建立，调用方可先requestWindowFeature
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_loan_discount_dialog);
        mDiscountView = (TextView) findViewById(R.id.discount_text);
        mGiftsView = (TextView) findViewById(R.id.gifts_text);
        mOffsetView = (TextView) findViewById(R.id.offset_text);
        findViewById(R.id.close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                dismiss();
            }
        });
    }

    /**
     * 在show之后调用
     */
    public void updateView(String discount, String gifts, String offset) {
        // Row containers are looked up by id on every call; only the text views are kept as
        // fields.
        show(findViewById(R.id.discount_layout), mDiscountView, discount);
        show(findViewById(R.id.gifts_layout), mGiftsView, gifts);
        show(findViewById(R.id.offset_layout), mOffsetView, offset);
    }

    private static void show(View row, TextView textView, String text) {
        if (Utils.isStringNull(text)) {
            row.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE again matters when the dialog is reused: a row hidden by an earlier
            // empty value reappears once a value arrives.
            row.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }
}
