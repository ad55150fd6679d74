/*
 * Fills a vertical block from one NewCarProductInfo.FlashSale. The section title goes to a shared
 * title view, and each FlashSaleInfo becomes an inflated row added under flash_sale_list. Each
 * update throws away the earlier rows and builds them again. Row texts go through setText, which
 * hides a field with no text, and join, which merges the payment texts. The car name is set
 * directly, so it never hides.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.yiche.ycanalytics.a_2;

/**
 * 限时抢购 block of the new-car home: the section title over one row per flash-sale product (car,
 * title, monthly payment and period, time left). A tap opens the product's details.
 */
public class FlashSaleCarView extends LinearLayout {

    private NewCarCommTitleView titleView;
    private LinearLayout listLayout;

    public FlashSaleCarView(Context context) {
        super(context);
        initView();
    }

    public FlashSaleCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflated attached to this view, so the layout's children become the block's content and
        // follow the orientation set above.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_flash_sale_car, this, true);
        titleView = (NewCarCommTitleView) view.findViewById(R.id.flash_sale_car_title);
        listLayout = (LinearLayout) view.findViewById(R.id.flash_sale_list);
    }

    public void update(NewCarProductInfo.FlashSale flashSale) {
        // A null section keeps whatever rows are already shown.
        if (flashSale == null) {
            return;
        }
        titleView.update(flashSale.getSectionName(), "", false);
        // Old rows are dropped first, so repeated updates don't stack rows.
        listLayout.removeAllViews();
        for (final NewCarProductInfo.FlashSaleInfo info : flashSale.getFlashSaleInfoList()) {
            // Inflated against listLayout without attaching, so the row takes that parent's layout
            // params. addView below attaches it at the end.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_flash_sale_car, listLayout, false);
            ((TextView) row.findViewById(R.id.car)).setText(info.getCarSerialShowName());
            setText((TextView) row.findViewById(R.id.title), info.getTitle());
            // Monthly payment and period share one line; for example "A" and "B" show as "A B".
            setText((TextView) row.findViewById(R.id.car_month), join(info.getMonthlyPaymentText(), info.getPaymentPeriodText()));
            setText((TextView) row.findViewById(R.id.tv_time), info.getRemainTimeText());
            setText((TextView) row.findViewById(R.id.tv_label), info.getmLabelBottom());
            // With no URL, the image stays as the layout set it.
            if (!TextUtils.isEmpty(info.getCarSerialImgUrl())) {
                ((SimpleDraweeView) row.findViewById(R.id.image)).setImageURI(Uri.parse(info.getCarSerialImgUrl()));
            }
            // info is final, so each row's listener keeps its own product.
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside MainActivity a tap does nothing.
                    if (getContext() instanceof MainActivity) {
                        a_2.a("home_flash_sale_click_event");
                        ((MainActivity) getContext()).openSourceIdProductDetails(info.getCarId(), info.getProductId(), "953");
                    }
                }
            });
            listLayout.addView(row);
        }
    }

    //空文字时隐藏
    private static void setText(TextView view, String text) {
        // Hidden for null or "", so a row collapses the fields the server leaves blank.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        view.setText(text);
    }

    /**
     * Empty or null parts are skipped: ("A","B") gives "A B", ("","B") gives "B", and ("A",null)
     * gives "A". When a is empty, b is returned as it is, even if it is null.
     */
    private static String join(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b;
        }
        return TextUtils.isEmpty(b) ? a : a + " " + b;
    }
}
