package com.talderix.yxcarloan.ad.ui;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.common.utils.UIUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.utils.AdvertiseExposureUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.AutoScrollViewPager;

import java.util.List;

/**
 * Ad banner with auto-scroll and dot indicators. mInfo holds the ad list.
 */
public class AdHolder extends BaseViewHolder<List<AdResult>> {
    @Bind(R.id.rl_ad)
    RelativeLayout rl_ad;
    @Bind(R.id.avp_ad)
    AutoScrollViewPager avp_ad;
    @Bind(R.id.ll_indicator)
    LinearLayout ll_indicator;
    private AdPagerAdapter mAdPagerAdapter;
    /**
     * Raw pager position of the dot last marked red. Taken modulo the ad count, it gives the dot
     * index.
     */
    private int circleIndex = 0;

    public AdHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    /**
     * 添加一个指示器
     *
     * @param mipmap 指示器背景资源
     */
    private void addIndicator(@DrawableRes int mipmap) {
        View indicator = new View(this.mActivity);
        indicator.setBackgroundResource(mipmap);
        // Each dot is 7dp square, with 5dp top and right margins.
        ll_indicator.addView(indicator, Utils.dip2px(this.mActivity, 7), Utils.dip2px(this.mActivity, 7));
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        buttonParams.topMargin = Utils.dip2px(this.mActivity, 5);
        buttonParams.rightMargin = Utils.dip2px(this.mActivity, 5);
        indicator.setLayoutParams(buttonParams);
    }

    /**
     * 初始化包含的指示器
     */

    private void createIndicators(int count, ViewPager pager) {
        ll_indicator.removeAllViews();
        // A single ad shows no dots. The dot of the current page starts red.
        if (count > 1) {
            int currentItem = pager.getCurrentItem();
            for (int i = 0; i < count; i++) {
                if (currentItem == i) {
                    addIndicator(R.mipmap.dot_red);
                } else {
                    addIndicator(R.mipmap.dot_white);
                }
            }
        }
    }

    /**
     * 刷新指示器
     */
    private void refreshIndicator() {
        createIndicators(mInfo.size(), avp_ad);
        avp_ad.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // In loop mode positions run far past the ad count, so both dots are found modulo
                // the size. For example, position 7 with 3 ads marks dot 1.
                if (circleIndex >= 0) {
                    View indicatorOld = ll_indicator.getChildAt(circleIndex % mInfo.size());
                    if (indicatorOld != null) {
                        indicatorOld.setBackgroundResource(R.mipmap.dot_white);
                    }
                }

                View indicator = ll_indicator.getChildAt(position % mInfo.size());
                if (indicator != null) {
                    indicator.setBackgroundResource(R.mipmap.dot_red);
                }

                // Stores the raw position, not the dot index.
                circleIndex = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The adapter is created once. Later calls only swap the data and loop mode.
     */
    private void refreshViewPager(boolean isLooper) {
        if (mAdPagerAdapter == null) {
            mAdPagerAdapter = new AdPagerAdapter(mActivity, mInfo,isLooper);
            avp_ad.setAdapter(mAdPagerAdapter);
        } else {
            mAdPagerAdapter.setData(mInfo,isLooper);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.holder_ad;
    }

    @Override
    protected void initView() {

        rl_ad.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            //绘制前调用 onPreDraw方法
            @Override
            public boolean onPreDraw() {
                //防止该函数被无限制地调用 在这里移除视图监听者
                rl_ad.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: 1080px measured width at 3x density gives 1080 - 90 = 990 and 990 * 80
                // / 345 = 229px height.
                int width = rl_ad.getMeasuredWidth();
                /*除去两边的距离*/
                width = width - UIUtils.dip2px(mActivity, 30);
                /*按广告图宽高比 345:80 计算高度*/
                width = width * 80 / 345;
                rl_ad.getLayoutParams().height = width;
                rl_ad.requestLayout();
                // Returning true lets this frame draw. The new height takes effect on the
                // following layout pass.
                return true;
            }
        });
    }

    @Override
    public void refreshView() {
        if(!ArrayUtils.isEmpty(mInfo)){
            // One ad stays still and does not loop. Two or more loop and switch every 3 seconds.
            if(mInfo.size()==1){
                avp_ad.stopAutoScroll();
                refreshViewPager(false);
            }else{
            /*设置切换时间*/
                avp_ad.setInterval(3000);
                avp_ad.startAutoScroll();
                refreshViewPager(true);
            }
            // Indicators are rebuilt after the adapter has the new data, and before the ads are
            // exposed.
            refreshIndicator();
            /*曝光每一个广告*/
            AdvertiseExposureUtil.exposureArray(mInfo);
        }
    }

    /**
     * 设置广告区域背景色
     *
     * @param color 颜色
     */
    public void setBackgroundColor(@ColorInt int color) {
        rl_ad.setBackgroundColor(color);
    }
}
