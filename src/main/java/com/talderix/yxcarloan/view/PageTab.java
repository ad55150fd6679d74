/*
 * Builds one equal-width TextView tab per ViewPager page title and paints a colored bar under the
 * tabs that slides with the pager's scrolling. setViewPager must receive a pager whose adapter is
 * already set; it adds the tabs, registers this view as the page change listener and waits for the
 * first layout to mark the pager's current item selected. Page callbacks store a position and a
 * fractional offset. checkAndCalculate turns them into the bar's left edge and width from the tab
 * views' bounds and refreshes the selected tab, and dispatchDraw paints the bar.
 */
package com.talderix.yxcarloan.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.utils.DensityUtil;

/**
 * 分类TAB指示器
 */
public class PageTab extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;

    /**
     * Treated as dp, since setTabText passes COMPLEX_UNIT_DIP.
     */
    private int mTabTextSize = 14;
    private int mTabTextColor = R.color.selector_black2red;//默认字体颜色
    private int mIndicatorColor = R.color.color_text_app_red;//默认指示器颜色
    private int mIndicatorHeight = 2;//默认指示器高度(dpi)
    private int mIndicatorPadding = 10;//默认指示器padding

    private Paint mIndicatorPaint;
    private int mCurrentPosition = 0;//情况一：当前页位置编号，移动右边时，代表左边；移动左边时，代表右边
    private float mCurrentOffset = 0;//情况二：当前页位置，移动右边时，0到1逐渐递增；移动左边时，1到0逐渐递减
    /**
     * Pixel left edge and width of the bar, written by checkAndCalculate and read by dispatchDraw.
     */
    private int mIndicatorLeft;
    private int mIndicatorWidth;
    private float mTabHeight;//tab高度
    private int mTabCount;//tab数量

    public PageTab(Context context) {
        super(context);
        init();
    }

    public PageTab(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mIndicatorPaint.setColor(ContextCompat.getColor(getContext(), mIndicatorColor));

        // Height and padding are overwritten in place from dp to px, so these fields hold pixels
        // from here on and init must not run twice on them.
        mIndicatorHeight = DensityUtil.dip2px(getContext(), mIndicatorHeight);
        mIndicatorPadding = DensityUtil.dip2px(getContext(), mIndicatorPadding);
    }

    public void setViewPager(final ViewPager viewPager) {
        // The adapter is needed at once, because onViewPagerChanged reads its count and page
        // titles.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPage is null or ViewPager has not adapter instance");
        }

        this.mViewPager = viewPager;

        // Runs once after the first layout, when the tab views exist, so the pager's current item
        // can be marked selected; it then removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                mCurrentPosition = mViewPager.getCurrentItem();
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateTab();
            }
        });

        onViewPagerChanged();
    }

    private void onViewPagerChanged() {
        mViewPager.addOnPageChangeListener(this);
        mTabCount = mViewPager.getAdapter().getCount();
        for (int i = 0; i < mTabCount; i++) {
            // Every page title must be non-null, since toString is called on it.
            setTabText(i, mViewPager.getAdapter().getPageTitle(i).toString());
        }
    }

    private void setTabText(final int position, String str) {
        TextView tv = new TextView(getContext());
        tv.setText(str);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTabTextSize);

        //设置字体颜色
        tv.setTextColor(ContextCompat.getColorStateList(getContext(), mTabTextColor));

        //设置宽度
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        //点击事件
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        // Adding at the page's index keeps child index equal to page index, which updateTab and
        // checkAndCalculate rely on.
        addView(tv, position);
    }

    private void updateTab() {
        for (int i = 0; i < mTabCount; i++) {
            View view = getChildAt(i);
            if (view != null) {
                view.setSelected(mCurrentPosition == i);//通过选择器，动态切换字体颜色
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar sits in the bottom mIndicatorHeight pixels, inset by mIndicatorPadding on each
        // side; drawing it before super puts the tabs on top.
        canvas.drawRect(mIndicatorLeft + mIndicatorPadding, mTabHeight - mIndicatorHeight,
                mIndicatorLeft + mIndicatorWidth - mIndicatorPadding, mTabHeight, mIndicatorPaint);

        super.dispatchDraw(canvas);
    }

    /**
     * 布局后记录tab高度并重新计算指示器位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        mTabHeight = getMeasuredHeight();

        checkAndCalculate();
    }

    /**
     * Example with three 100px tabs at left 0, 100 and 200: position 1 and offset 0.7 give
     * tabViewIndex 1, mCurrentPosition 2, left (int)(100 + 70 + 0.5) = 170 and width 100, so the
     * bar slides smoothly while the selected tab flips past halfway.
     */
    private void checkAndCalculate() {
        View firstTabView = getChildAt(0);
        View lastTabView = getChildAt(mTabCount - 1);
        int tabViewIndex = 0;

        //情况一:位置往前移动或往后移动
        tabViewIndex = mCurrentPosition;

        //情况二
        mCurrentPosition = (mCurrentOffset > 0.5) ? mCurrentPosition + 1 : mCurrentPosition;

        if (mCurrentPosition < 0) {
            mCurrentPosition = 0;
            tabViewIndex = mCurrentPosition;
        }

        // Past the last tab the position is clamped to it; with three tabs, position 2 and offset
        // 0.6 become mCurrentPosition 2 and tabViewIndex 1.
        if (mCurrentPosition >= mTabCount) {
            mCurrentPosition = mTabCount - 1;//判断恢复原值
            tabViewIndex = (mCurrentOffset > 0.5) ? mCurrentPosition - 1 : mCurrentPosition;
        }

        View currentTabView = getChildAt(tabViewIndex);

        // With no tabs getChildAt returns null here and the bar keeps its previous values.
        if (currentTabView != null) {
            mIndicatorLeft = (int) (currentTabView.getLeft() + currentTabView.getWidth() * mCurrentOffset + 0.5);
            mIndicatorWidth = currentTabView.getWidth();
            // The bar is kept between the first and last tab, taking that tab's width when
            // clamped.
            if (mIndicatorLeft < firstTabView.getLeft()) {
                mIndicatorLeft = firstTabView.getLeft();
                mIndicatorWidth = firstTabView.getWidth();
            }

            if (mIndicatorLeft > lastTabView.getLeft()) {
                mIndicatorLeft = lastTabView.getLeft();
                mIndicatorWidth = lastTabView.getWidth();
            }

            updateTab();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position < mTabCount) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;

            checkAndCalculate();
            // Schedules a redraw on the next animation frame so dispatchDraw uses the new bar
            // position.
            ViewCompat.postInvalidateOnAnimation(PageTab.this);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        // Offset 0 snaps the bar onto the selected tab.
        mCurrentOffset = 0;

        checkAndCalculate();
        ViewCompat.postInvalidateOnAnimation(PageTab.this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
