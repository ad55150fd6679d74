/*
 * Upper page of the product detail. It fills the car, product and option views from server data
 * and reports when it sits at a scroll edge. newCarProductDetailsView records mProductId and must
 * run before newCarProductSubDetailsView, because fillOptions marks as selected the option whose
 * product id equals mProductId. Tapping an unselected option calls back into
 * NewCarProductDetailsActivity with the option's position, using one method per row kind.
 * setDerail decides whether the page can ever report its bottom, and only then can the lower page
 * be reached.
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.car.data.Car;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductSubDetails;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.PageSwitchLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情上页：车型、产品的首付/月供/贷款额等、首付比例/期数/保证金选项（点选切换产品）、
 * 底部的商品所属/贷款优惠/特色功能。有图文详情（derail）时，滑到底可上拉到下页。
 */
public class NewCarMcoyProductDetailInfoPage implements PageSwitchLayout.SwitchPage {

    private final NewCarProductDetailsActivity mActivity;
    private final View mRootView;
    private final ScrollView mScrollView;
    private final NewCarProductBottomView mBottomView;
    /**
     * True when the product has a lower detail page; isAtBottom depends on it.
     */
    private boolean mDerail = false;
    /**
     * Id of the product shown, used only to mark the current option; it stays 0 until
     * newCarProductDetailsView runs.
     */
    private int mProductId;

    public NewCarMcoyProductDetailInfoPage(NewCarProductDetailsActivity activity, View rootView) {
        mActivity = activity;
        mRootView = rootView;
        mScrollView = (ScrollView) rootView.findViewById(R.id.detail_scroll);
        mBottomView = (NewCarProductBottomView) rootView.findViewById(R.id.product_bottom_view);
    }

    /**
     * 车型：图片、车系、车款与车价
     */
    public void newCarProductCommonView(Car car) {
        // The image is set only for a non-empty url; otherwise the view keeps what it already
        // shows.
        if (!Utils.isStringNull(car.getCarSerialImgUrl())) {
            ((SimpleDraweeView) mRootView.findViewById(R.id.car_img)).setImageURI(Uri.parse(car.getCarSerialImgUrl()));
        }
        setText(R.id.car_serial_name, car.getCarSerialShowName());
        setText(R.id.car_name, car.getCarName());
        // With no price object, the price text is left as it was.
        if (car.getCarPrice() != null) {
            setText(R.id.car_price, string(R.string.prolist_car_price, car.getCarPrice().getCarPriceText()));
        }
    }

    /**
     * 产品：机构、方案名、首付、月供、贷款额、利率、总成本
     */
    public void newCarProductDetailsView(NewCarProductDetails details) {
        mProductId = details.getProductId();
        if (!Utils.isStringNull(details.getCompanyLogoImageUrl())) {
            ((SimpleDraweeView) mRootView.findViewById(R.id.company_logo)).setImageURI(Uri.parse(details.getCompanyLogoImageUrl()));
        }
        setText(R.id.company_name, details.getCompanyShortCnName());
        setText(R.id.package_name, details.getPageShortName());
        // Amounts go through money(), so 85432.6 shows as 85433 inside the format string.
        setText(R.id.down_payment_amount, string(R.string.product_detail_down_payment, money(details.getDownPaymentAmount())));
        setText(R.id.monthly_payment, string(R.string.product_detail_monthly_payment, money(details.getMonthlyPayment())));
        setText(R.id.loan_amount, string(R.string.product_detail_loan_amount, money(details.getLoanAmount())));
        setText(R.id.rate_text, details.getRateText());
        setText(R.id.total_cost, string(R.string.product_detail_total_cost, money(details.getTotalCost())));
        setText(R.id.repayment_period, string(R.string.prolist_repayment_period, String.valueOf(details.getRepaymentPeriod())));
        // The bottom view is refreshed from the same details object.
        mBottomView.updateCommonView(details);
    }

    /**
     * 选项：每项带产品id，点另一项让页面按该项的位置换产品
     */
    public void newCarProductSubDetailsView(NewCarProductSubDetails subDetails) {
        List<String> labels = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        if (subDetails.getDownPaymentRateLst() != null) {
            for (NewCarProductSubDetails.DownPaymentRateLstBean bean : subDetails.getDownPaymentRateLst()) {
                // percent(0.25) gives "25%".
                labels.add(percent(bean.getDownPaymentRate()));
                ids.add(bean.getProductID());
            }
        }
        // The last argument is the row kind (0 down payment, 1 repayment period, 2 deposit), which
        // fillOptions maps to the activity callback.
        fillOptions(R.id.down_payment_options, labels, ids, 0);
        // fillOptions has already built its views and keeps no reference to the lists, so they can
        // be cleared and refilled for the next row.
        labels.clear();
        ids.clear();
        if (subDetails.getRepaymentPeriodLst() != null) {
            for (NewCarProductSubDetails.RepaymentPeriodLstBean bean : subDetails.getRepaymentPeriodLst()) {
                labels.add(string(R.string.prolist_repayment_period, String.valueOf(bean.getRepaymentPeriod())));
                ids.add(bean.getProductID());
            }
        }
        fillOptions(R.id.repayment_period_options, labels, ids, 1);
        labels.clear();
        ids.clear();
        if (subDetails.getDepositRateProductOptions() != null) {
            for (NewCarProductSubDetails.DepositRateProductOptionsBean bean : subDetails.getDepositRateProductOptions()) {
                labels.add(percent(bean.getSecurityDepositRate()));
                ids.add(bean.getProductID());
            }
        }
        // Only the deposit row is hidden when it has no options; the other two rows stay visible
        // even if they are empty.
        mRootView.findViewById(R.id.deposit_layout).setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
        fillOptions(R.id.deposit_options, labels, ids, 2);
    }

    /**
     * Rebuilds one option row. position is the index in labels, and it matches the index in the
     * server list because every entry is added without filtering.
     */
    private void fillOptions(int rowId, List<String> labels, List<Integer> ids, final int kind) {
        LinearLayout row = (LinearLayout) mRootView.findViewById(rowId);
        row.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView option = (TextView) inflater.inflate(R.layout.item_prolist_loan_option, row, false);
            option.setText(labels.get(i));
            // ids.get(i) unboxes, so the comparison with mProductId is between ints.
            boolean current = ids.get(i) == mProductId;
            option.setSelected(current);
            // The selected option gets no listener, so tapping it does nothing.
            if (!current) {
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HookUtil.hookOnClick("onClick", v);
                        if (kind == 0) {
                            mActivity.onDownPaymentItemMove(position);
                        } else if (kind == 1) {
                            mActivity.onStageItemMove(position);
                        } else {
                            mActivity.onBailItemMove(position);
                        }
                    }
                });
            }
            row.addView(option);
        }
    }

    public void setDerail(boolean derail) {
        mDerail = derail;
        // The switch hint shows only when a lower page exists.
        mRootView.findViewById(R.id.switch_hint).setVisibility(derail ? View.VISIBLE : View.GONE);
    }

    public boolean isDerail() {
        return mDerail;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public boolean isAtTop() {
        // If the view cannot scroll up, the page is at its top.
        return !mScrollView.canScrollVertically(-1);
    }

    @Override
    public boolean isAtBottom() {
        // Without derail the page never reports its bottom, so the switch to the lower page cannot
        // happen.
        return mDerail && !mScrollView.canScrollVertically(1);
    }

    /**
     * A null text is shown as an empty string.
     */
    private void setText(int id, String text) {
        ((TextView) mRootView.findViewById(id)).setText(text == null ? "" : text);
    }

    private String string(int resId, String arg) {
        // The resource string is the format, and arg fills its placeholder.
        return String.format(mActivity.getString(resId), arg);
    }

    private static String percent(double rate) {
        return Math.round(rate * 100) + "%";
    }

    //元，取整
    private static String money(double amount) {
        // Math.round rounds half up, so 1999.5 gives "2000".
        return String.valueOf(Math.round(amount));
    }
}
