/*
 * A home-page section that shows up to three hot-car product cards in a top row and up to three in
 * a bottom row, under a title bar whose right-hand link opens the car list. Construction inflates
 * layout_hot_car and binds the seven child views. update(HotCar) hides all six cards first. It
 * then routes each section by its position value to one row, and a card becomes visible only when
 * it receives an item. The right-hand text and linkUrl come from home dynamic config entry 205,
 * and updateHomeDynamic refreshes them when its event is delivered on the main thread.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.i;

public class HotCarView extends LinearLayout{

    /**
     * Used for inflation and analytics, and for the MainActivity check in the "more" click
     * listener; opening the car list works only when the view was created with a MainActivity
     * context.
     */
    private Context mContext;
    @Bind(R.id.flash_sale_car_title)
    NewCarCommTitleView titleView;
    private View mMyView;
    @Bind(R.id.top_comm_view_1)
    NewCarCommProductView topCommonView1;
    @Bind(R.id.top_comm_view_2)
    NewCarCommProductView topCommonView2;
    @Bind(R.id.top_comm_view_3)
    NewCarCommProductView topCommonView3;
    @Bind(R.id.bottom_comm_view_1)
    NewCarCommProductView bottomCommonView1;
    @Bind(R.id.bottom_comm_view_2)
    NewCarCommProductView bottomCommonView2;
    @Bind(R.id.bottom_comm_view_3)
    NewCarCommProductView bottomCommonView3;
    /**
     * Holds the link of config entry 205. update overwrites it whenever that entry has a non-empty
     * title, even if the link is empty; updateHomeDynamic overwrites it only with a non-empty
     * link.
     */
    private String linkUrl = "";

    public HotCarView(Context context){
        super(context);
        this.mContext = context;
        initView();
    }

    public HotCarView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * INVISIBLE keeps each hidden card's space in its row, so filled cards stay in their columns
     * when fewer than three items arrive.
     */
    private void hideView(){
        topCommonView1.setVisibility(INVISIBLE);
        topCommonView2.setVisibility(INVISIBLE);
        topCommonView3.setVisibility(INVISIBLE);
        bottomCommonView1.setVisibility(INVISIBLE);
        bottomCommonView2.setVisibility(INVISIBLE);
        bottomCommonView3.setVisibility(INVISIBLE);
    }

    /**
     * The layout is inflated without a parent and then added with full width and wrap-content
     * height. Binding must target mMyView, because the bound ids live in that inflated tree.
     */
    private void initView(){
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_hot_car, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, mMyView);
        this.addView(mMyView, layoutParams);
    }

    /**
     * List index i fills bottom card i+1; items past the third fall through the switch and are
     * ignored. For example, a list of 2 shows cards 1 and 2 and leaves card 3 as hideView left it.
     * An empty list changes nothing.
     */
    private void updateBottomCommonView(List<NewCarProductInfo.HotCarInfo> list){
        for(int i = 0; i < list.size(); i++){
            NewCarProductInfo.HotCarInfo hotCarInfo = list.get(i);
            switch(i){
                case 0:
                    bottomCommonView1.setVisibility(VISIBLE);
                    bottomCommonView1.update(hotCarInfo);
                    break;
                case 1:
                    bottomCommonView2.setVisibility(VISIBLE);
                    bottomCommonView2.update(hotCarInfo);
                    break;
                case 2:
                    bottomCommonView3.setVisibility(VISIBLE);
                    bottomCommonView3.update(hotCarInfo);
                    break;

            }
        }
    }

    /**
     * Same index-to-card mapping as the bottom row, applied to the top three cards.
     */
    private void updateTopCommonView(List<NewCarProductInfo.HotCarInfo> list){
        for(int i = 0; i < list.size(); i++){
            NewCarProductInfo.HotCarInfo hotCarInfo = list.get(i);
            switch(i){
                case 0:
                    topCommonView1.setVisibility(VISIBLE);
                    topCommonView1.update(hotCarInfo);
                    break;
                case 1:
                    topCommonView2.setVisibility(VISIBLE);
                    topCommonView2.update(hotCarInfo);
                    break;
                case 2:
                    topCommonView3.setVisibility(VISIBLE);
                    topCommonView3.update(hotCarInfo);
                    break;

            }
        }
    }

    /**
     * A null argument does nothing, so the section keeps whatever the previous update showed.
     */
    public void update(NewCarProductInfo.HotCar hotCarList){
        if(hotCarList != null){
            HomeDynamic bean = HomeDynamicModel.getInstance().getHomeDynamic(205);
            // Fallback right-hand text, used when entry 205 is missing or has an empty title; in
            // that case linkUrl keeps its previous value.
            String title = "更多车型";
            if(bean != null && !TextUtils.isEmpty(bean.getTitle())){
                title = bean.getTitle();
                linkUrl = bean.getLikeUrl();
            }
            // Passing true shows the right-hand link area and divider, with the section name on
            // the left.
            titleView.update(hotCarList.getSectionName(), title, true);
            // The listener is replaced on each update. A click logs two analytics events before
            // the MainActivity check, so they are recorded even when nothing opens.
            titleView.setRightViewClickEvent(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    HookUtil.hookOnClick("onClick", v);
                    a_2.a("home_more_car_click_event");
                    MobclickAgent.onEvent(mContext,"home_more_car_click_event");
                    if(mContext != null && mContext instanceof MainActivity){
                        ((MainActivity) mContext).openCarList();
                    }
                }
            });
            // Everything is hidden first so that cards filled by an earlier, longer update do not
            // stay visible. For example, if the last update filled three top cards and this one
            // has one item, top cards 2 and 3 end up hidden.
            hideView();

            // Sections with any position other than 562 or 563 are skipped. If two sections share
            // a position, the later one's items overwrite the earlier one's in the cards both
            // fill.
            for(ListIterator<NewCarProductInfo.HotCarList> li = hotCarList.getFlashSaleInfoList().listIterator(); li.hasNext(); ){
               NewCarProductInfo.HotCarList flashSaleInfoList = li.next();
                switch(flashSaleInfoList.getPosition()){
                    case 562:
                        updateTopCommonView(flashSaleInfoList.getHotCarInfoContent());
                        break;
                    case 563:
                        updateBottomCommonView(flashSaleInfoList.getHotCarInfoContent());
                        break;
                }
            }
        }
    }

    /**
     * 首页动态配置更新后，刷新“更多”入口的标题和链接
     */
    @i(a = "event_home_dynamic_tag", b = ThreadMode.MainThread)
    public void updateHomeDynamic(BaseResponseEvent event){
        // The event payload is ignored; entry 205 is read again from the model.
        HomeDynamic homeDynamic = HomeDynamicModel.getInstance().getHomeDynamic(205);
        if(homeDynamic != null){
            if(!TextUtils.isEmpty(homeDynamic.getTitle())){
                if(titleView != null){
                    // updateTitle changes the right-hand text, not the section name on the left.
                    // The null check covers events that arrive after unbind.
                    titleView.updateTitle(homeDynamic.getTitle());
                }
            }
            // An empty link leaves the previous linkUrl in place, even when the title above was
            // updated.
            if(!TextUtils.isEmpty(homeDynamic.getLikeUrl())){
                linkUrl = homeDynamic.getLikeUrl();
            }
        }
    }
}
