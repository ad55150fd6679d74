/*
 * A product card showing a car series name, a title line, a sub-title line and an image, used in
 * two modes. The mode depends on which update overload ran last: the HotCarInfo overload sets list
 * mode and the RecommendFinanceInfo overload sets details mode. OnClick reads the mode together
 * with carId and productId. It then opens either a product list or product details through
 * MainActivity, logging a different analytics event for each.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.net.Uri;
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
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.HashMap;

public class NewCarCommProductView extends LinearLayout {
	private static final int TYPE_LIST = 1;
	private static final int TYPE_DETAILS = 2;
	private Context mContext;
	private View mMyView;
	private int productId;
	/**
	 * Until an update runs, type stays TYPE_DETAILS and carId and productId stay 0.
	 */
	int type = TYPE_DETAILS;
	int carId;

	@Bind(R.id.car)
	TextView carTextView;
	@Bind(R.id.title)
	TextView titleTextView;
	@Bind(R.id.sub_title)
	TextView subTitleTextView;
	@Bind(R.id.image)
	SimpleDraweeView image;

	public NewCarCommProductView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public NewCarCommProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	private void initView() {
		mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_car_comm_product, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ButterKnife.bind(this, mMyView);
		this.addView(mMyView, layoutParams);
	}

	/**
	 * Taps do nothing unless the context is a MainActivity. List mode passes only carId plus
	 * "955". Details mode passes carId, productId and "953", and adds the card's current name text
	 * under "key" to the Umeng event.
	 */
	@OnClick(R.id.common_layout)
	void OnClick() {
		if(mContext != null && mContext instanceof MainActivity) {
			MainActivity mainActivity = (MainActivity) mContext;
			if(type == TYPE_LIST) {
				a_2.a("home_third_section_click_event");
				mainActivity.openSourceIdProductList(carId,"955");
			} else if(type == TYPE_DETAILS) {
				a_2.a("home_second_section_click_event");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("key",carTextView.getText().toString());
				MobclickAgent.onEvent(mContext,"home_second_section_click_event",map);
				mainActivity.openSourceIdProductDetails(carId, productId,"953");
			}
		}
	}

	/**
	 * type is set before the null check, so a null bean still switches the card to list mode while
	 * keeping the previous ids and text.
	 */
	public void update(NewCarProductInfo.HotCarInfo bean) {
		type = TYPE_LIST;
		if(bean != null) {
			carId = bean.getCarId();
			productId = bean.getProductId();
			// When isStringNull reports the name, the card keeps the previous name text.
			if(!Utils.isStringNull(bean.getCarSerialShowName())) {
				carTextView.setText(bean.getCarSerialShowName());
			}
			// Missing title or label hides that line with INVISIBLE, so the line keeps its space
			// in the layout.
			if(!Utils.isStringNull(bean.getTitle())) {
				titleTextView.setVisibility(VISIBLE);
				titleTextView.setText(bean.getTitle());
			} else {
				titleTextView.setVisibility(INVISIBLE);
			}
			if(!Utils.isStringNull(bean.getLabel())) {
				subTitleTextView.setVisibility(VISIBLE);
				subTitleTextView.setText(bean.getLabel());
			} else {
				subTitleTextView.setVisibility(INVISIBLE);
			}
			// SimpleDraweeView loads the image from the parsed series image URL.
			image.setImageURI(Uri.parse(bean.getCarSerialImgUrl()));
		}
	}

	/**
	 * Details mode shows the monthly payment as the title. If the payment is missing, the title
	 * keeps its previous text and visibility instead of being hidden as in list mode.
	 */
	public void update(NewCarProductInfo.RecommendFinanceInfo bean) {
		type = TYPE_DETAILS;
		if(bean != null) {
			carId = bean.getCarId();
			productId = bean.getProductId();
			if(!Utils.isStringNull(bean.getCarSerialShowName())) {
				carTextView.setText(bean.getCarSerialShowName());
			}
			if(!Utils.isStringNull(bean.getMonthlyPayment())) {
				titleTextView.setText(bean.getMonthlyPayment());
			}
			if(!Utils.isStringNull(bean.getSubTitle())) {
				subTitleTextView.setVisibility(VISIBLE);
				subTitleTextView.setText(bean.getSubTitle());
			} else {
				subTitleTextView.setVisibility(INVISIBLE);
			}
			image.setImageURI(Uri.parse(bean.getCarSerialImgUrl()));
		}
	}
}
