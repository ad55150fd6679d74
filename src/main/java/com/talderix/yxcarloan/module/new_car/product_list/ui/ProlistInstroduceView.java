/*
 * The page fills this header in parts. updateData sets the car, dealer and image from the
 * introduce response and records a browsing history row. setCarPrice and setTotalCount show text,
 * and the plain setters store the loan choices. The financial_info_more click reads all stored
 * fields only at tap time, so whatever the setters last wrote is what FinancialInfoListActivity
 * receives.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.sqllite.dbManager.BrowsingHistoryDBUtils;
import com.talderix.sqllite.entity.BrowsingHistoryDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListIntroduce;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 产品列表页头部：车型图片、名称、车价和方案总数；“查看全部方案”以当前的车、首付、期数与金额打开金融方案列表
 */
public class ProlistInstroduceView extends LinearLayout {

    private SimpleDraweeView mCarImgView;
    private TextView mSerialNameView;
    private TextView mCarNameView;
    private TextView mCarPriceView;
    private TextView mTotalCountView;
    /**
     * Activity used to start the next screen; it is set by setParent or updateData, and otherwise
     * the view's own context is used.
     */
    private Activity mParent;
    private long mCarId;
    /**
     * "0" until an introduce response with a non-empty dealer id arrives; this is also the value
     * passed on if the tap comes first.
     */
    private String mDealerId = "0";
    private float mDownPaymentRate;
    private int mRepaymentPeriod;
    private String mDownPayment;
    private String mLoanMoney;
    /**
     * Set only by setCarPrice, so it is still null at the tap if the price was never shown.
     */
    private String mCarPrice;
    /**
     * "0" unless setSourceId is called before the tap.
     */
    private String mSourceId = "0";

    public ProlistInstroduceView(Context context) {
        this(context, null);
    }

    public ProlistInstroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_prolist_instroduce, this, true);
        mCarImgView = (SimpleDraweeView) findViewById(R.id.car_img);
        mSerialNameView = (TextView) findViewById(R.id.car_serial_name);
        mCarNameView = (TextView) findViewById(R.id.car_name);
        mCarPriceView = (TextView) findViewById(R.id.car_price);
        mTotalCountView = (TextView) findViewById(R.id.total_count);
        findViewById(R.id.financial_info_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                Context from = mParent != null ? mParent : getContext();
                FinancialInfoListActivity.openFinancialInfoListActivity(from, mCarId, mDealerId, mDownPaymentRate,
                        mRepaymentPeriod, mDownPayment, mLoanMoney, mCarPrice, mSourceId);
            }
        });
    }

    public void setParent(Activity parent) {
        mParent = parent;
    }

    public void updateData(Activity activity, ProListIntroduce introduce) {
        mParent = activity;
        // introduce must be non-null, since its fields are read directly.
        mCarId = introduce.getCarId();
        // An empty dealer id keeps the previous value instead of overwriting it with "".
        if (!TextUtils.isEmpty(introduce.getDealerId())) {
            mDealerId = introduce.getDealerId();
        }
        if (!TextUtils.isEmpty(introduce.getCarSerialImgUrl())) {
            mCarImgView.setImageURI(Uri.parse(introduce.getCarSerialImgUrl()));
        }
        mSerialNameView.setText(introduce.getCarSerialShowName());
        mCarNameView.setText(introduce.getCarName());
        // Every call records a history row, so each response for a logged-in user adds another
        // insert.
        addBrowsingHistory(introduce);
    }

    /**
     * 浏览记录：登录用户看过的车（首页推荐与“浏览记录”按用户读出）；车型信息为“车系 年款车名”，读者从“款”处分开
     */
    private void addBrowsingHistory(ProListIntroduce introduce) {
        // Guests get no history row.
        if (!UserModel.getInstance().isExistUserId()) {
            return;
        }
        BrowsingHistoryDB history = new BrowsingHistoryDB();
        history.setUserId(UserModel.getInstance().getUserId());
        history.setCarId(introduce.getCarId());
        // For example, serial "A" and car name "B款 C" become "A B款 C"; string concatenation writes
        // a null part as the text "null".
        history.setCarInfo(introduce.getCarSerialShowName() + " " + introduce.getCarName());
        history.setCarPriceText(introduce.getCarPrice() == null ? null : introduce.getCarPrice().getCarPriceText());
        history.setCarSerialImgUrl(introduce.getCarSerialImgUrl());
        BrowsingHistoryDBUtils.getInstance(getContext()).insertData(history);
    }

    public void setCarPrice(String carPrice) {
        mCarPrice = carPrice;
        // The price text goes into the prolist_car_price format unchanged.
        mCarPriceView.setText(String.format(getResources().getString(R.string.prolist_car_price), carPrice));
    }

    public void setTotalCount(int totalCount) {
        mTotalCountView.setText(String.format(getResources().getString(R.string.prolist_total_count), totalCount));
    }

    public void setDownPaymentRate(float downPaymentRate) {
        mDownPaymentRate = downPaymentRate;
    }

    public void setRepaymentPeriod(int repaymentPeriod) {
        mRepaymentPeriod = repaymentPeriod;
    }

    public void setDownPayment(String downPayment) {
        mDownPayment = downPayment;
    }

    public void setLoanMoney(String loanMoney) {
        mLoanMoney = loanMoney;
    }

    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }
}
