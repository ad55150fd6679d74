/*
 * Shows one used-car shortcut tile with a title, a short description and a local car image, and
 * opens a pre-filtered used-car list when tapped. Only the constructor that receives XML
 * attributes inflates a layout, choosing one of two by ucar_is_top, and ButterKnife binds that
 * layout into the annotated fields. update fills those fields and stores the title. OnClick
 * matches the stored title against six fixed names to pick the filters and analytics event before
 * opening the list. Until update runs, title is null and a tap does nothing.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenterHot;
import com.talderix.yxcarloan.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;
import java.util.List;

/***
 * 类描述： 二手车icon
 */
public class UsedCarView extends LinearLayout {

    @Bind(R.id.tv_title)
    TextView tv_title; // 标题文本域

    @Bind(R.id.tv_money)
    TextView tv_money; // 描述文本域

    @Bind(R.id.sdv_car)
    SimpleDraweeView sdv_car;

    @Bind(R.id.common_layout)
    LinearLayout common_layout;

    /**
     * Set once from the ucar_is_top attribute and used only to choose which layout to inflate.
     */
    private boolean isTop;

    /**
     * Kept from the last update; OnClick compares it against the six known tile names.
     */
    private String title;

    private String description;

    private Context mContext;

    /**
     * Inflates and binds no child layout, so the bound fields stay null when the view is built
     * this way.
     */
    public UsedCarView(Context context) {
        super(context);
        mContext = context;
    }

    public UsedCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    /**
     * Binding runs on the inflated view before it is attached, so tv_title, tv_money, sdv_car and
     * common_layout exist before update is called.
     */
    private void initView(Context context, AttributeSet attrs) {

        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.hot_car_style);

        // A missing attribute falls back to false, so a tile declared without ucar_is_top gets the
        // secondhand hot-car layout.
        isTop = typedArray.getBoolean(R.styleable.hot_car_style_ucar_is_top, false);

        // Recycled right after the single read; the TypedArray must not be read after this.
        typedArray.recycle();

        View view;

        if (isTop) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_used_car_item_view, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.layout_secondhand_hot_car, null);
        }

        // The child fills the tile's width and takes only the height its content needs.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, view);
        addView(view, layoutParams);
    }


    /**
     * Acts only when the hosting context is MainActivity, because the list is opened through
     * MainActivity.open. Other contexts, and titles outside the six known names, do nothing.
     */
    @OnClick(R.id.common_layout)
    void OnClick() {

        if (mContext != null && mContext instanceof MainActivity) {

            // Each branch passes one event name to both a_2.a and MobclickAgent.onEvent, builds
            // preselected filter categories, tags the request with sourceId "1205" and opens
            // UCarListActivity. Putting the literal first keeps a null title from throwing.
            if ("放心车".equals(title)) {
                a_2.a("ucar_recommend_assured_click_event");
                MobclickAgent.onEvent(mContext, "ucar_recommend_assured_click_event");


                // Both categories go into sourceSelected, so the list opens with keys k3 and k2
                // already selected.
                UCarFilterResult.Category category = new UCarFilterResult.Category();
                category.CategoryKey = "k3";
                category.ShowName = "保障车";
                category.FilterShowName = "保障车";
                category.CategoryVal = "3";
                category.IsSelected = true;

                UCarFilterResult.Category category2 = new UCarFilterResult.Category();
                category2.CategoryKey = "k2";
                category2.ShowName = "品牌认证车";
                category2.FilterShowName = "品牌认证车";
                category2.CategoryVal = "2";
                category2.IsSelected = true;

                List<UCarFilterResult.Category> list = new ArrayList<UCarFilterResult.Category>();
                list.add(category);
                list.add(category2);

                UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                activityInfo.sourceSelected = list;
                activityInfo.sourceId = "1205";
                ((MainActivity) mContext).open(UCarListActivity.class, activityInfo);

            } else if ("热销车".equals(title)) {
                a_2.a("ucar_recommend_hot_click_event");
                MobclickAgent.onEvent(mContext, "ucar_recommend_hot_click_event");

                // The price category goes into customPrice as a single object, and the sedan
                // category is the only entry of levelSelected. CategoryVal writes a range as two
                // bounds joined by a bar, here 0 and 5 for the 5万以内 label.
                UCarFilterResult.Category category = new UCarFilterResult.Category();
                category.CategoryKey = "";
                category.ShowName = "车价 5万以内";
                category.FilterShowName = "车价 5万以内";
                category.CategoryVal = "0|5";
                category.IsSelected = true;


                UCarFilterResult.Category category2 = new UCarFilterResult.Category();
                category2.CategoryKey = "l1";
                category2.ShowName = "轿车";
                category2.FilterShowName = "轿车";
                category2.CategoryVal = "1";
                category2.IsSelected = true;

                List<UCarFilterResult.Category> list = new ArrayList<UCarFilterResult.Category>();
                list.add(category2);

                UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                activityInfo.customPrice = category;
                activityInfo.levelSelected = list;
                activityInfo.sourceId = "1205";


                ((MainActivity) mContext).open(UCarListActivity.class, activityInfo);

            } else if ("准新车".equals(title)) {
                a_2.a("ucar_recommend_new_click_event");
                MobclickAgent.onEvent(mContext, "ucar_recommend_new_click_event");

                // Age and mileage each go in as a single custom category rather than a list.
                // ageSelected gets 0|1 for the 0-1年 label, and customMileAge gets 0|2 for the
                // 2万公里以内 label.
                UCarFilterResult.Category category = new UCarFilterResult.Category();
                category.CategoryKey = "y1";
                category.ShowName = "0-1年";
                category.FilterShowName = "0-1年";
                category.CategoryVal = "0|1";
                category.IsSelected = true;


                UCarFilterResult.Category category2 = new UCarFilterResult.Category();
                category2.CategoryKey = "";
                category2.ShowName = "2万公里以内";
                category2.FilterShowName = "2万公里以内";
                category2.CategoryVal = "0|2";
                category2.IsSelected = true;

                UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                activityInfo.ageSelected = category;
                activityInfo.customMileAge = category2;
                activityInfo.sourceId = "1205";


                ((MainActivity) mContext).open(UCarListActivity.class, activityInfo);

            } else if ("小排量".equals(title)) {
                a_2.a("ucar_recommend_smaller_click_event");
                MobclickAgent.onEvent(mContext, "ucar_recommend_smaller_click_event");

                // Both displacement bands, below 1.0L and 1.0-1.6L, are sent together in
                // displacementSelected.
                UCarFilterResult.Category category = new UCarFilterResult.Category();
                category.CategoryKey = "f1";
                category.ShowName = "1.0L以下";
                category.FilterShowName = "1.0L以下";
                category.CategoryVal = "0|1";
                category.IsSelected = true;


                UCarFilterResult.Category category2 = new UCarFilterResult.Category();
                category2.CategoryKey = "f2";
                category2.ShowName = "1.0-1.6L";
                category2.FilterShowName = "1.0-1.6L";
                category2.CategoryVal = "1.0|1.6";
                category2.IsSelected = true;

                List<UCarFilterResult.Category> list = new ArrayList<UCarFilterResult.Category>();
                list.add(category);
                list.add(category2);

                UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                activityInfo.displacementSelected = list;
                activityInfo.sourceId = "1205";


                ((MainActivity) mContext).open(UCarListActivity.class, activityInfo);

            } else if ("SUV".equals(title)) {
                a_2.a("ucar_recommend_SUV_click_event");
                MobclickAgent.onEvent(mContext, "ucar_recommend_SUV_click_event");

                // The SUV and MPV branches differ only in key and value: l2/2 here and l3/3 in the
                // next branch, each as the single entry of levelSelected.
                UCarFilterResult.Category category = new UCarFilterResult.Category();
                category.CategoryKey = "l2";
                category.ShowName = "SUV";
                category.FilterShowName = "SUV";
                category.CategoryVal = "2";
                category.IsSelected = true;


                List<UCarFilterResult.Category> list = new ArrayList<UCarFilterResult.Category>();
                list.add(category);

                UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                activityInfo.levelSelected = list;
                activityInfo.sourceId = "1205";


                ((MainActivity) mContext).open(UCarListActivity.class, activityInfo);

            } else if ("MPV".equals(title)) {
                a_2.a("ucar_recommend_mpv_click_event");
                MobclickAgent.onEvent(mContext, "ucar_recommend_mpv_click_event");

                UCarFilterResult.Category category = new UCarFilterResult.Category();
                category.CategoryKey = "l3";
                category.ShowName = "MPV";
                category.FilterShowName = "MPV";
                category.CategoryVal = "3";
                category.IsSelected = true;


                List<UCarFilterResult.Category> list = new ArrayList<UCarFilterResult.Category>();
                list.add(category);

                UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                activityInfo.levelSelected = list;
                activityInfo.sourceId = "1205";

                ((MainActivity) mContext).open(UCarListActivity.class, activityInfo);
            }

        }
    }


    /**
     * A null argument leaves the tile unchanged. Otherwise title and description are stored even
     * when empty, so a later tap uses whatever the data held. The text views are overwritten only
     * when Utils.isStringNull reports the value as not null.
     */
    public void update(SecondHandCarCenterHot secondHandCarCenterHot) {
        if (secondHandCarCenterHot != null) {
            title = secondHandCarCenterHot.getmHotCarName();
            description = secondHandCarCenterHot.getmHotCarTip();
            int id = secondHandCarCenterHot.getmHotCarId();

            if (!Utils.isStringNull(title))
                tv_title.setText(title);
            if (!Utils.isStringNull(description))
                tv_money.setText(description);

            sdv_car.setImageURI(Uri.parse("res:///" + id));


        }
    }

}
