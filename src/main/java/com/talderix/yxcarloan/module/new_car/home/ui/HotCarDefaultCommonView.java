/*
 * Shows one hot car in the default card style, with its series name, title and image, and opens
 * that car's product list through MainActivity when tapped. update copies a HotCarInfo into the
 * bound views and keeps its car ID for the tap handler.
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
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.talderix.yxcarloan.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yiche.ycanalytics.a_2;

public class HotCarDefaultCommonView extends LinearLayout {
    @Bind(R.id.car)
    TextView carTextView;
    @Bind(R.id.title)
    TextView titleTextView;
    @Bind(R.id.image)
    SimpleDraweeView image;
    private View mMyView;
    private Context mContext;
    /**
     * Car ID passed to openProductList; it stays 0 until update receives a non-null info.
     */
    int carId;

    public HotCarDefaultCommonView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HotCarDefaultCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so its root layout parameters are dropped. The
        // MATCH_PARENT width and WRAP_CONTENT height passed to addView replace them, and binding
        // works before addView because it searches mMyView.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_hot_car_default_common, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, mMyView);
        addView(mMyView, layoutParams);
    }

    @OnClick(R.id.common_layout)
    void OnCick() {
        // A tap in any context other than MainActivity does nothing.
        if (mContext != null && mContext instanceof MainActivity) {
            a_2.a("home_third_section_click_event");
            MainActivity activity = (MainActivity) mContext;
            activity.openProductList(carId);
        }
    }

    public void update(NewCarProductInfo.HotCarInfo info) {
        // A null info leaves the card unchanged. An empty name or title keeps the text shown
        // before, while the image URI is always replaced.
        if (info != null) {
            carId = info.getCarId();
            if (!Utils.isStringNull(info.getCarSerialShowName())) {
                carTextView.setText(info.getCarSerialShowName());
            }
            if (!Utils.isStringNull(info.getTitle())) {
                titleTextView.setText(info.getTitle());
            }
            image.setImageURI(info.getCarSerialImgUrl());
        }
    }
}
