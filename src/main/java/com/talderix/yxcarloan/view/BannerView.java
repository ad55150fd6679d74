/*
 * A banner strip that inflates the banner layout, binds its pager and dot row, and fills them from
 * a NewCarProductInfo. The first call to update creates the adapter and a page-change listener
 * that moves the red dot. Later calls put the new list into the same adapter. Auto-scroll and the
 * adapter's infinite loop are on only when there is more than one banner, and the indicator dots
 * are rebuilt on every update.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.new_car.home.data.NewCarProductInfo;
import com.talderix.yxcarloan.utils.Utils;

public class BannerView extends LinearLayout {
    @Bind(R.id.img)
    AutoScrollViewPager img;
    @Bind(R.id.indicator)
    LinearLayout indicator;
    /**
     * The last page position marked red. The listener turns that dot back to white before marking
     * the new one.
     */
    private int circleIndex = 0;
    private Context mContext;
    private View mMyView;
    private BannerViewPagerAdapter mBannerAdapter;

    public BannerView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_banner, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding runs on the inflated view before it is added, so img and indicator are ready
        // once the constructor returns.
        ButterKnife.bind(this, mMyView);
        this.addView(mMyView, lp);
    }

    public void update(final NewCarProductInfo newCarProductInfo) {
        // The adapter and the page listener are created only once. Every later update reuses them.
        if (mBannerAdapter == null) {
            mBannerAdapter = new BannerViewPagerAdapter(mContext, newCarProductInfo.getViewBanners());
            if (newCarProductInfo.getViewBanners().size() <= 1) {// 当数据不超过1条时 停止自动滚动
                img.stopAutoScroll();
                mBannerAdapter.setInfiniteLoop(false);
            } else {
                img.startAutoScroll();
                mBannerAdapter.setInfiniteLoop(true);
            }
            // The loop mode is set before setAdapter, so the pager reads the final page count when
            // the adapter is attached.
            img.setAdapter(mBannerAdapter);
            createIndicators(newCarProductInfo.getViewBanners().size(), img);
            img.setInterval(3500);
            /**
             * 设置自动开始伸缩的时候，指示器也开始动
             */
            img.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Guards the modulo below against a division by zero when the list is empty.
                    if (newCarProductInfo.getViewBanners().size() == 0) return;
                    if (circleIndex >= 0) {
                        // Positions are reduced modulo the banner count because the looping
                        // adapter hands out positions far beyond it. With 3 banners, position 7
                        // maps to dot 1.
                        View indicatorChild = indicator.getChildAt(circleIndex % newCarProductInfo.getViewBanners().size());
                        if (indicatorChild != null) {
                            indicatorChild.setBackgroundResource(R.mipmap.dot_white);
                        }
                    }
                    View child = indicator.getChildAt(position % newCarProductInfo.getViewBanners().size());
                    if (child != null) {
                        child.setBackgroundResource(R.mipmap.dot_red);
                    }
                    circleIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // The new list replaces the old one in the same adapter. notifyDataSetChanged then
            // makes the pager read the new count.
            mBannerAdapter.update(newCarProductInfo.getViewBanners());
            if (newCarProductInfo.getViewBanners().size() <= 1) {// 当数据不超过1条时 停止自动滚动
                img.stopAutoScroll();
                mBannerAdapter.setInfiniteLoop(false);
            } else {
                img.startAutoScroll();
                mBannerAdapter.setInfiniteLoop(true);
            }
            mBannerAdapter.notifyDataSetChanged();
            createIndicators(newCarProductInfo.getViewBanners().size(), img);
        }
    }

    private void addIndicator(int imgId) {
        View indicatorChild = new View(getContext());
        indicatorChild.setBackgroundResource(imgId);
        // addView with a width and height gives the child LinearLayout params, which is why the
        // cast below holds. Each dot is 7dp square.
        indicator.addView(indicatorChild, Utils.dip2px(mContext, 7), Utils.dip2px(mContext, 7));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicatorChild
                .getLayoutParams();
        layoutParams.topMargin = Utils.dip2px(mContext, 5);
        layoutParams.rightMargin = Utils.dip2px(mContext, 5);
        indicatorChild.setLayoutParams(layoutParams);
    }

    /**
     * 创建广告栏的圆圈盛放图片位置
     *
     * @param count
     * @param view
     */
    private void createIndicators(int count, ViewPager view) {
        // Old dots are cleared first, so repeated updates don't stack extra dots.
        indicator.removeAllViews();
        // 只有一张图时，不显示指示器
        if (count <= 1)
            return;
        // The dot whose index equals the pager's current item starts red, and the rest start
        // white.
        int index = view.getCurrentItem();
        for (int i = 0; i < count; i++) {
            if (index == i) {
                addIndicator(R.mipmap.dot_red);
            } else {
                addIndicator(R.mipmap.dot_white);
            }
        }
    }
}
