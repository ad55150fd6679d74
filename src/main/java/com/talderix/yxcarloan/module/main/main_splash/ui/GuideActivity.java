/*
 * Shows a three-page onboarding pager with a row of dot indicators, and leaves for the main screen
 * when the user taps an exit button. onCreate binds the views, then initGuideViewPager inflates
 * one view per image into mPageViews, which the inner adapter hands out by position.
 * createIndicators builds the dot row once, and the scroll listener moves the highlight, using
 * circleIndex to remember the last dot. Both exit taps save false under the key SplashActivity
 * reads to decide whether to show this guide, then open MainActivity and finish.
 */
package com.talderix.yxcarloan.module.main.main_splash.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.main.main_home.ui.MainActivity;
import com.talderix.yxcarloan.utils.PreferenceUtil;
import com.talderix.yxcarloan.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class GuideActivity extends Activity {

    /**
     * These fields are filled by the ViewBinder during ButterKnife.bind in onCreate and cleared by
     * unbind in onDestroy, so they are null outside that window.
     */
    @Bind(R.id.guide_viewpager)  ViewPager       mGuideViewPager;
    @Bind(R.id.splash_indicator) LinearLayout    indicator;                          // 装载圆点
    @Bind(R.id.guide_go_home) TextView       goHome;
    /**
     * There is one image per page, and the array length sets both the page count and the number of
     * dots; index 2 is hard-wired as the last page.
     */
    private int[]      GUIDE_ITEM_IMAGE_ID = {R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap
            .guide_03};
    /**
     * Page views are held in page order, and the adapter adds and removes these exact instances
     * rather than creating new ones.
     */
    private ArrayList<View> mPageViews = new ArrayList<>(4);
    /**
     * Holds the last position passed to onPageScrolled, so that dot can be reset before the new
     * one is highlighted.
     */
    private int circleIndex = 0;                                // 原始位置为0

    /**
     * SplashActivity.skip calls this when the stored first-access flag is still true.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_guide);
        // Binding must come before initGuideViewPager, which uses mGuideViewPager, indicator and
        // goHome.
        ButterKnife.bind(this);
        initGuideViewPager();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * 动态增加圆点
     *
     * @param imageID
     */
    private void addIndicator(int imageID) {
        // Each dot is a bare View whose background drawable gives it the selected or plain look;
        // its size and margins are converted from dp.
        View       view       = new View(this);
        int        width      = Utils.dip2px(this, -2);
        int        height     = Utils.dip2px(this, 9);
        LinearLayout.LayoutParams params     = new LinearLayout.LayoutParams(width, height);
        params.topMargin = Utils.dip2px(this, 5);
        params.rightMargin = Utils.dip2px(this, 10);
        view.setLayoutParams(params);
        view.setBackgroundResource(imageID);
        indicator.addView(view);
    }

    /**
     * 动态创建圆点
     *
     * @param count
     * @param viewPager
     */
    private      void createIndicators(int count, ViewPager viewPager) {
        // Clearing the row first keeps repeated calls from stacking duplicate dots.
        indicator.removeAllViews();
        // With one page or none, no dots are drawn and the row stays empty.
        if (count > 1) {
            int index = viewPager.getCurrentItem();
            // Only the pager's current item gets the selected drawable; at start-up that is
            // position 0, so three images give one selected dot followed by two plain ones.
            for (int i = 0; i < count; i++) {
                if (index == i) {
                    addIndicator(R.mipmap.select_splash);
                } else {
                    addIndicator(R.mipmap.splash_index);
                }
            }
        }
    }

    /**
     * 初始化引导页的最后一个页面
     *
     * @return 最后一个页面的View
     */
    private View initGuideEndView() {
        // The pager is passed as parent only for layout params and the view is not attached
        // (false), because the adapter attaches it when the page is instantiated.
        View view = getLayoutInflater().inflate(R.layout
                .layout_guide_item_end, mGuideViewPager, false);
        ((ImageView) view.findViewById(R.id.guide_image)).setImageResource
                (GUIDE_ITEM_IMAGE_ID[2]);
        view.findViewById(R.id.guide_choose_car_view).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // Writing false here makes the next launch read isFirstAccess as false, which
                // sends it straight to MainActivity and lets it load the open-screen ad.
                PreferenceUtil.getInstance().saveBooleanPreference("jump_to_guide_page_key",
                        false);
                MainActivity.openActivity(GuideActivity.this);
                finish();
            }
        });
        return view;
    }

    /**
     * 初始化引导页的viewpager
     */
    private void initGuideViewPager() {
        // A limit of 4 is larger than the three pages, so every page stays attached once it has
        // been created.
        mGuideViewPager.setOffscreenPageLimit(4);
        for (int i = 0; i < GUIDE_ITEM_IMAGE_ID.length; i++) {
            View view = null;
            // Position 2 gets the end layout with its own exit button; the other positions rely on
            // the goHome button from the activity layout.
            if (i == 2) {
                view = initGuideEndView();
            } else {
                view = getLayoutInflater().inflate(R.layout
                        .layout_guide_new_item, mGuideViewPager, false);
                ((SimpleDraweeView) view.findViewById(R.id.guide_image)).setBackgroundResource
                        (GUIDE_ITEM_IMAGE_ID[i]);
                goHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HookUtil.hookOnClick("onClick", v);
                        PreferenceUtil.getInstance().saveBooleanPreference("jump_to_guide_page_key",
                                false);
                        MainActivity.openActivity(GuideActivity.this);
                        finish();
                    }
                });
            }
            mPageViews.add(view);
        }

        if (mGuideViewPager != null) {
            // The adapter must be set before createIndicators reads getCurrentItem.
            mGuideViewPager.setAdapter(new GuidePageAdapter());
            createIndicators(GUIDE_ITEM_IMAGE_ID.length, mGuideViewPager);
            mGuideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int
                        positionOffsetPixels) {
                    if (circleIndex >= 0) {
                        // The modulo keeps the child index within the number of dots.
                        View oldImg = indicator.getChildAt(circleIndex %
                                GUIDE_ITEM_IMAGE_ID.length);
                        if (oldImg != null) {
                            oldImg.setBackgroundResource(R.mipmap.splash_index);
                        }
                    }
                    // onPageScrolled reports the left page of a drag. While swiping from page 0 to
                    // page 1, the highlight stays on dot 0 until the pager settles and reports
                    // position 1 with no offset. With three images, position 2 % 3 gives dot 2,
                    // the last one.
                    View newImg = indicator.getChildAt(position %
                            GUIDE_ITEM_IMAGE_ID.length);
                    if (newImg != null) {
                        newImg.setBackgroundResource(R.mipmap.select_splash);
                    }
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
    }

    /**
     * 引导页适配器
     */
    class GuidePageAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view stays in mPageViews after removal, so instantiateItem can add the same
            // instance back later.
            container.removeView(mPageViews.get(position));
        }

        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mPageViews.get(position));
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares by identity.
            return mPageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Parcelable saveState() {
            // Returning null, together with the empty restoreState, means the adapter saves no
            // state of its own.
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }
    }
}
