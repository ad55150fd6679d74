/*
 * Dialog that lists product features, one TextView row per item. onCreate builds the layout on
 * first show and wires the close button. updateView then rebuilds the rows from a list, colouring
 * icon-type features red and the rest in the regular text colour. Because mContainer is only set
 * in onCreate, updateView must follow show().
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.new_car.product_details.data.Features;

import java.util.List;

/**
 * 特色功能弹层：每项一行，图标特色（类型0）与功能名称（类型1）样式不同
 */
public class FeaturesDialog extends Dialog {

    private LinearLayout mContainer;

    public FeaturesDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 内容在首次show时建立，调用方可先requestWindowFeature
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_features_dialog);
        mContainer = (LinearLayout) findViewById(R.id.features_container);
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
    public void updateView(List<Features> list) {
        // Clearing first makes each call replace the rows instead of appending to them; a null
        // list leaves the dialog empty.
        mContainer.removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Features features : list) {
            // Inflating against mContainer without attaching gives the row the container's layout
            // params; addView then attaches it.
            TextView item = (TextView) inflater.inflate(R.layout.item_features_dialog, mContainer, false);
            item.setText(features.getName());
            // 图标特色红字，功能名称常规
            item.setTextColor(getContext().getResources().getColor(features.getType() == Features.TYPE_ICON
                    ? R.color.color_font_red : R.color.color_font_333333));
            mContainer.addView(item);
        }
    }
}
