/*
 * Lists used cars from UCarListResult rows: each row gets a fresh UCarItemHolder that fills image,
 * name, year and mileage, down payment and price from its item. A row tap records the click,
 * registers the loan bridge handler on the activity and opens the detail page for that car's
 * UcarID together with the adapter's source id. setSourceId should come before rows are tapped.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.common.ui.listview.SimpleAdapter;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListResult;
import com.talderix.yxcarloan.utils.PushUserUtil;
import com.talderix.yxcarloan.utils.UrlUtils;
import com.talderix.yxcarloan.view.webview.BridgeHanlderManger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.List;

/**
 * 二手车列表: one row per car; a tap opens the car's detail page with the list's source id.
 */
public class UCarListAdapter extends SimpleAdapter<UCarListResult> {
    /**
     * Starts empty, so a detail address built before setSourceId carries an empty source id.
     */
    private String mSourceId = "";

    public UCarListAdapter(List<UCarListResult> list, BaseAppCompatActivity activity) {
        super(list, activity);
    }

    //打开来源, sent with the detail page
    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    @Override
    public BaseViewHolder<UCarListResult> getItemHolder(int position) {
        return new UCarItemHolder(mActivity);
    }

    private class UCarItemHolder extends BaseViewHolder<UCarListResult> {
        private SimpleDraweeView sdvCarImg;
        private TextView tvName;
        private TextView tvYearMileage;
        private TextView tvDownPayment;
        private TextView tvPrice;

        UCarItemHolder(BaseAppCompatActivity activity) {
            super(activity);
        }

        @Override
        protected int initLayout() {
            return R.layout.holder_ucar_list_item;
        }

        @Override
        protected void initView() {
            View root = getRootView();
            sdvCarImg = (SimpleDraweeView) root.findViewById(R.id.sdv_car_img);
            tvName = (TextView) root.findViewById(R.id.tv_name);
            tvYearMileage = (TextView) root.findViewById(R.id.tv_year_mileage);
            tvDownPayment = (TextView) root.findViewById(R.id.tv_down_payment);
            tvPrice = (TextView) root.findViewById(R.id.tv_price);
        }

        @Override
        public void refreshView() {
            // An empty image address leaves the image view as it was instead of parsing an empty
            // Uri.
            if (!TextUtils.isEmpty(mInfo.CarImage)) {
                sdvCarImg.setImageURI(Uri.parse(mInfo.CarImage));
            }
            tvName.setText(mInfo.CarFullName);
            tvYearMileage.setText(mInfo.YearAndMileage);
            tvDownPayment.setText(mInfo.DownPaymentText);
            tvPrice.setText(mInfo.FullPayment);
        }

        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            // The same event key goes to a_2.a and to MobclickAgent.
            a_2.a("ucar_list_list_click");
            MobclickAgent.onEvent(mActivity, "ucar_list_list_click");
            // The bridge handler is added before the detail page is opened.
            BridgeHanlderManger.getInstance().addLoanManagerBridgeHanlder(mActivity);
            // The address is built at tap time, so it uses whatever source id the adapter holds
            // then.
            PushUserUtil.addPushUser(mActivity, UrlUtils.getUsedCarDetailUrl(mInfo.UcarID, mSourceId), "", true, true);
        }
    }
}
