/*
 * Fills the middle block of the used-car home screen: three filter grids (price, level, brand)
 * from server data, six fixed shortcut tiles, and a "more" button. The constructors inflate a
 * layout into this LinearLayout and bind its views with ButterKnife, so every bound field is set
 * once construction ends. updateCenterView can be called many times: the first call that has data
 * for a grid creates that grid's adapter and click listener, and later calls only refresh that
 * adapter. Every click sends analytics events and then opens UCarListActivity through the hosting
 * MainActivity, with an ActivityInfo that carries the chosen filter and a source id, so the view
 * must be built with a MainActivity context.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;
import com.talderix.yxcarloan.module.used_car_loan.car_list.ui.UCarListActivity;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenter;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenterHot;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车中间三个控件
 */
public class SecondHandCarCenterView extends LinearLayout {
    /**
     * Used to inflate the layout, to send analytics events, and, cast to MainActivity, to open the
     * car list screen.
     */
    private Context mContext;
    /**
     * Root of the inflated layout and this view's only child.
     */
    private View mMyView;

    /**
     * This field and the bound views below stay null until ButterKnife.bind runs in initView.
     */
    @Bind(R.id.gv_price)
    GridView gv_price;

    @Bind(R.id.gv_level)
    GridView gv_level;

    @Bind(R.id.gv_brand)
    GridView gv_brand;

    @Bind(R.id.top_comm_view_1)
    UsedCarView topCommonView1;

    @Bind(R.id.top_comm_view_2)
    UsedCarView topCommonView2;

    @Bind(R.id.bottom_comm_view_1)
    UsedCarView bottom_comm_view_1;

    @Bind(R.id.bottom_comm_view_2)
    UsedCarView bottom_comm_view_2;

    @Bind(R.id.bottom_comm_view_3)
    UsedCarView bottom_comm_view_3;

    @Bind(R.id.bottom_comm_view_4)
    UsedCarView bottom_comm_view_4;

    @Bind(R.id.more)
    LinearLayout more;

    /**
     * Each adapter stays null until the first update that has data for its grid. Once it is set,
     * its click listener is already in place, so later updates reuse it.
     */
    private GridPriceAdapter mPriceAdapter;
    private GridPriceAdapter mLevelAdapter;
    private GridBrandAdapter mBrandAdapter;

    /**
     * Both constructors go through initView, so a view built in code and one inflated from XML get
     * the same setup.
     */
    public SecondHandCarCenterView(Context context) {
        super(context);
        initView(context);
    }

    public SecondHandCarCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflated with no parent, so the root's XML layout params are not used; addView below
        // supplies full width and wrapped height instead.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_secondhand_car_center, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Must run before the listener is set on "more", because "more" is null until binding
        // fills it from mMyView.
        ButterKnife.bind(this, mMyView);
        this.addView(mMyView, lp);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                a_2.a("ucar_quick_more_button");
                MobclickAgent.onEvent(mContext,"ucar_quick_more_button");
                UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                // The source id goes to the list screen as a string, here "1209".
                activityInfo.sourceId = 1209 + "";
                ((MainActivity) mContext).open(UCarListActivity.class,activityInfo);
            }
        });
    }

    /**
     * The tiles take fixed labels and icons and do not read the server data, so every update
     * redraws the same six tiles.
     */
    private void updateHotCar(){
        topCommonView1.update(new SecondHandCarCenterHot("放心车", "品质认证车", R.mipmap.fangxinche));

        topCommonView2.update(new SecondHandCarCenterHot("热销车", "5万元轿车", R.mipmap.group));

        bottom_comm_view_1.update(new SecondHandCarCenterHot("准新车", "1年2万公里", R.mipmap.zhunxinche));

        bottom_comm_view_2.update(new SecondHandCarCenterHot("小排量", "1.6升以下", R.mipmap.xiaopailiang));

        bottom_comm_view_3.update(new SecondHandCarCenterHot("SUV", "时尚大空间", R.mipmap.suv));

        bottom_comm_view_4.update(new SecondHandCarCenterHot("MPV", "家庭商务车", R.mipmap.mpv));
    }

    /**
     * center must be non-null because its getters are called right away. A null list leaves its
     * grid as it was. For example, if prices are null on the first call, gv_price gets no adapter
     * then, and a later call that has prices creates it.
     */
    public void updateCenterView(SecondHandCarCenter center){
        if(center.getPrices() != null){
            if(mPriceAdapter == null){
                // Price and level use the same adapter class and are told apart only by the last
                // argument, 1 or 2.
                mPriceAdapter = new GridPriceAdapter(mContext,center,1);
                gv_price.setAdapter(mPriceAdapter);
                mPriceAdapter.setOnItemClickListener(new GridPriceAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SecondHandCarCenter.CategoryListBean data) {
                        a_2.a("ucar_quick_price_button");
                        MobclickAgent.onEvent(mContext,"ucar_quick_price_button");
                        // Copies the clicked bean into a filter Category, so the list screen opens
                        // with this one price already selected.
                        UCarFilterResult.Category price = new UCarFilterResult.Category();
                        price.CategoryKey = data.getCategoryKey();
                        price.ShowName = data.getShowName();
                        price.FilterShowName = data.getFilterShowName();
                        price.CategoryVal = data.getCategoryVal();
                        price.IsSelected = data.isIsSelected();
                        UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                        activityInfo.priceSelected = price;
                        activityInfo.sourceId = 1203 + "";
                        ((MainActivity) mContext).open(UCarListActivity.class,activityInfo);
                    }
                });
            }else{
                // The adapter gets the new data and then notifies the grid so it redraws. The
                // listener set when the adapter was created stays in place.
                mPriceAdapter.update(center);
                mPriceAdapter.notifyDataSetChanged();
            }
        }

        if(center.getLevels() != null){
            if(mLevelAdapter == null){
                mLevelAdapter = new GridPriceAdapter(mContext,center,2);
                gv_level.setAdapter(mLevelAdapter);
                mLevelAdapter.setOnItemClickListener(new GridPriceAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SecondHandCarCenter.CategoryListBean data) {
                        a_2.a("ucar_quick_level_button");
                        MobclickAgent.onEvent(mContext,"ucar_quick_level_button");
                        UCarFilterResult.Category level = new UCarFilterResult.Category();
                        level.CategoryKey = data.getCategoryKey();
                        level.ShowName = data.getShowName();
                        level.FilterShowName = data.getFilterShowName();
                        level.CategoryVal = data.getCategoryVal();
                        level.IsSelected = data.isIsSelected();
                        // Level is passed as a list with one entry, while price is passed as a
                        // single Category.
                        List<UCarFilterResult.Category> dataList = new ArrayList<>();
                        dataList.add(level);
                        UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                        activityInfo.levelSelected = dataList;
                        activityInfo.sourceId = 1203 + "";
                        ((MainActivity) mContext).open(UCarListActivity.class,activityInfo);
                    }
                });
            }else{
                mLevelAdapter.update(center);
                mLevelAdapter.notifyDataSetChanged();
            }
        }

        if(center.getHotBrand() != null){
            if(mBrandAdapter == null){
                mBrandAdapter = new GridBrandAdapter(mContext,center);
                gv_brand.setAdapter(mBrandAdapter);
                mBrandAdapter.setOnItemClickListener(new GridBrandAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SecondHandCarCenter.HotBrandBean data) {
                        a_2.a("ucar_quick_Choose_button");
                        MobclickAgent.onEvent(mContext,"ucar_quick_Choose_button");
                        // Only the brand's id and name are copied into the UCarProduct that the
                        // list screen gets as its brand filter.
                        UCarProduct brandInfo = new UCarProduct();
                        brandInfo.productId = data.getId();
                        brandInfo.productName = data.getName();
                        UCarListActivity.ActivityInfo activityInfo = new UCarListActivity.ActivityInfo();
                        activityInfo.brand = brandInfo;
                        activityInfo.sourceId = 1204 + "";
                        ((MainActivity) mContext).open(UCarListActivity.class,activityInfo);
                    }
                });
            }else{
                mBrandAdapter.update(center);
                mBrandAdapter.notifyDataSetChanged();
            }
        }

        // Runs even when all three lists are null, so the tiles are filled on every call.
        updateHotCar();
    }
}
