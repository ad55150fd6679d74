/*
 * Top card of the recommended finance block that shows one car offer and, on tap, opens a product
 * list or product details in MainActivity. It works like RecFinanceBottomCommonView but adds a
 * subtitle view. Hot car data fills the subtitle from the label and finance data fills it from the
 * subtitle text, and it is hidden when that text is empty. The last update overload called sets
 * type, carId and productId for the click handler. Before any update, type is details and both ids
 * are zero.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.talderix.yxcarloan.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yiche.ycanalytics.a_2;

/**
 * <p>
 * desc  : 推荐金融上块，支持热门车型
 */
public class RecFinanceTopCommonView extends LinearLayout {
    private Context mContext;
    private View mMyView;
    @Bind(R.id.car)
    TextView carTextView;
    @Bind(R.id.title)
    TextView titleTextView;
    @Bind(R.id.apply_num)
    TextView applyNumTextView;
    @Bind(R.id.sub_title)
    TextView subTitleTextView;
    @Bind(R.id.image)
    SimpleDraweeView image;
    int carId;
    private int productId;
    int type = TYPE_DETAILS;

    public RecFinanceTopCommonView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RecFinanceTopCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_rec_finance_top_common, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, mMyView);
        this.addView(mMyView, params);
    }

    private final static int TYPE_LIST = 1;
    private final static int TYPE_DETAILS = 2;

    @OnClick(R.id.common_layout)
    void OnCick() {
        // Taps are ignored unless the context passed to the constructor is a MainActivity.
        if (mContext != null && mContext instanceof MainActivity) {
            MainActivity activity = (MainActivity) mContext;
            // List mode opens the product list for carId alone, and details mode opens details for
            // carId and productId. Each mode passes its own fixed source id string.
            if (type == TYPE_LIST) {
                a_2.a("home_third_section_click_event");
                activity.openSourceIdProductList(carId, "955");
            } else if (type == TYPE_DETAILS) {
                a_2.a("home_second_section_click_event");
                activity.openSourceIdProductDetails(carId, productId, "953");
            }
        }
    }

    public void update(NewCarProductInfo.HotCarInfo info) {
        // The mode switches even when info is null, so a null update changes what a tap opens
        // while the ids and text stay as before.
        type = TYPE_LIST;
        if (info != null) {
            carId = info.getCarId();
            productId = info.getProductId();
            if (!Utils.isStringNull(info.getCarSerialShowName())) {
                carTextView.setText(info.getCarSerialShowName());
            }
            // A missing title hides the view with INVISIBLE rather than GONE, so its space is kept
            // and the card layout does not shift.
            if (!Utils.isStringNull(info.getTitle())) {
                titleTextView.setVisibility(VISIBLE);
                titleTextView.setText(info.getTitle());
            } else {
                titleTextView.setVisibility(INVISIBLE);
            }
            // List mode never shows the apply count row.
            applyNumTextView.setVisibility(INVISIBLE);
            if (!Utils.isStringNull(info.getLabel())) {
                subTitleTextView.setVisibility(VISIBLE);
                subTitleTextView.setText(info.getLabel());
            } else {
                subTitleTextView.setVisibility(INVISIBLE);
            }
            image.setImageURI(info.getCarSerialImgUrl());
        }
    }

    public void update(NewCarProductInfo.RecommendFinanceInfo info) {
        type = TYPE_DETAILS;
        if (info != null) {
            carId = info.getCarId();
            productId = info.getProductId();
            if (!Utils.isStringNull(info.getCarSerialShowName())) {
                carTextView.setText(info.getCarSerialShowName());
            }
            // With an empty payment, the title keeps its previous text and visibility.
            if (!Utils.isStringNull(info.getMonthlyPayment())) {
                titleTextView.setText(info.getMonthlyPayment());
            }
            // The apply count is converted to text and put into the resource's format string, so a
            // count of 35 is passed as "35".
            applyNumTextView.setText(String.format(YXCarLoanApp.getInstance().getString(R.string.new_car_rec_finance_applicants_title), String.valueOf(info.getApplyNum())));
            if (!Utils.isStringNull(info.getSubTitle())) {
                subTitleTextView.setVisibility(VISIBLE);
                subTitleTextView.setText(info.getSubTitle());
            } else {
                subTitleTextView.setVisibility(INVISIBLE);
            }
            image.setImageURI(info.getCarSerialImgUrl());
        }
    }

}
