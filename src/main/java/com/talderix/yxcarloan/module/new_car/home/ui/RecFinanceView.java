/*
 * Home-page block that shows a section title and up to three product cards in each of a top row
 * and a bottom row. Construction inflates the layout and binds the card fields. update fills the
 * title, hides all six cards, and then shows only the cards that get data, choosing the row from
 * each list's position code. updateHomeDynamic can later replace the title text and store a link
 * taken from home dynamic entry 204.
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

public class RecFinanceView extends LinearLayout {

    /**
     * Context from the constructor; the title click checks whether it is a MainActivity before
     * opening the offer-loan screen.
     */
    private Context mContext;
    private View mMyView;
    /**
     * Starts empty and is replaced only by a non-empty link from updateHomeDynamic.
     */
    private String linkUrl = "";

    @Bind(R.id.flash_sale_car_title)
    NewCarCommTitleView    titleView;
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

    public RecFinanceView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RecFinanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    /**
     * INVISIBLE keeps each card's space in its row, so slot positions stay fixed when some slots
     * get no data.
     */
    private void hideView(){

        topCommonView1.setVisibility(INVISIBLE);
        topCommonView2.setVisibility(INVISIBLE);
        topCommonView3.setVisibility(INVISIBLE);

        bottomCommonView1.setVisibility(INVISIBLE);
        bottomCommonView2.setVisibility(INVISIBLE);
        bottomCommonView3.setVisibility(INVISIBLE);

    }

    private void initView() {
        // Inflating with a null root drops the layout root's own parameters, so match-parent width
        // and wrap-content height are supplied at addView instead.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_rec_finance, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Binding reads from the inflated view, so the fields are set before that view is attached
        // on the next line.
        ButterKnife.bind(this,mMyView);
        addView(mMyView, params);
    }

    /**
     * bottom banner
     * @param list
     */
    private void updateBottomCommonView(List<NewCarProductInfo.RecommendFinanceInfo> list){

        // The index picks the slot: item 0 goes to the first card, 1 to the second and 2 to the
        // third, and items past index 2 are ignored. With two items, card 3 keeps the INVISIBLE
        // state that hideView gave it.
        for(int i = 0; i < list.size(); i++){
            NewCarProductInfo.RecommendFinanceInfo info = list.get(i);
            switch (i){
                case 0:
                    bottomCommonView1.setVisibility(VISIBLE);
                    bottomCommonView1.update(info);
                    break;
                case 1:
                    bottomCommonView2.setVisibility(VISIBLE);
                    bottomCommonView2.update(info);
                    break;
                case 2:
                    bottomCommonView3.setVisibility(VISIBLE);
                    bottomCommonView3.update(info);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * top banner
     * @param list
     */
    private void updateTopCommonView(List<NewCarProductInfo.RecommendFinanceInfo> list){
        // Uses the same slot rule as the bottom row: a list of five fills cards 1 to 3 and drops
        // items 3 and 4.
        for(int i = 0; i < list.size(); i++){
            NewCarProductInfo.RecommendFinanceInfo info = list.get(i);

            switch (i){
                case 0:
                    topCommonView1.setVisibility(VISIBLE);
                    topCommonView1.update(info);
                    break;
                case 1:
                    topCommonView2.setVisibility(VISIBLE);
                    topCommonView2.update(info);
                    break;
                case 2:
                    topCommonView3.setVisibility(VISIBLE);
                    topCommonView3.update(info);
                    break;
                default:
                    break;
            }
        }
    }


    public void update(NewCarProductInfo.RecommendFinance info) {
        // A null section leaves the title, the cards and their visibility as they were.
        if (info == null) {
            return;
        }

        titleView.update(info.getSectionName(),"查看全部",true);
        titleView.setRightViewClickEvent(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick", view);
                if(mContext != null){
                    a_2.a("home_second_view_click_event");
                    MobclickAgent.onEvent(mContext, "home_second_view_click_event");

                    // The click is logged for any non-null context, but navigation happens only
                    // when the view lives in MainActivity.
                    if (mContext instanceof MainActivity) {
                        ((MainActivity)mContext).openOfferLoan();
                    }
                }

            }
        });

        // Hiding all six cards first means cards filled by an earlier update do not stay visible
        // when the new data has fewer items.
        hideView();

        ListIterator<NewCarProductInfo.RecommendFinanceList> listIterator = info.getFlashSaleInfoList().listIterator();

        while (listIterator.hasNext()) {
            NewCarProductInfo.RecommendFinanceList financeList = listIterator.next();
            //top
            if (financeList.getPosition() == 562) {
                // Position 562 marks the top row and 563 the bottom row, and lists with any other
                // position are skipped. A later list with the same position overwrites the slots
                // an earlier one filled.
                updateTopCommonView(financeList.getRecommendFinanceContent());

            } else if(financeList.getPosition() == 563){
            //bottom
                updateBottomCommonView(financeList.getRecommendFinanceContent());
            }
        }


    }


    /**
     * The event argument is not read; each call re-reads the dynamic entry for position 204 from
     * the HomeDynamicModel instance.
     */
    @i(a = "event_home_dynamic_tag" , b = ThreadMode.MainThread)
    public void updateHomeDynamic(BaseResponseEvent event){
        //首页动态化 位置204
        HomeDynamic homeDynamic = HomeDynamicModel.getInstance().getHomeDynamic(204);

        // With no entry, or with an empty title and link, nothing changes. Each value replaces its
        // target only when it is non-empty, and the title also needs titleView to be bound.
        if(null != homeDynamic){

            if(!TextUtils.isEmpty(homeDynamic.getTitle()) && titleView != null){
                titleView.updateTitle(homeDynamic.getTitle());
            }

            if(!TextUtils.isEmpty(homeDynamic.getLikeUrl())){
                linkUrl = homeDynamic.getLikeUrl();
            }

        }
    }

}
