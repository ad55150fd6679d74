/*
 * A vertical banner: an AutoScrollViewPager takes the remaining height above a 30dp row of dots.
 * setBannerData copies the models, installs a new pager adapter, rebuilds the dots, and restarts
 * auto-scrolling only when there is more than one page. A page-change listener recolors the dots
 * as the pager moves. Each page is inflated from the given layout and filled by the XBannerAdapter
 * at the moment it is created, so loadImage must come before pages are built. The click listener
 * is looked up only when a page is tapped.
 */
package com.talderix.yxcarloan.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talderix.yxcarloan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图，图片下方一条 30dp 高的圆点指示。每页由 setBannerData 给出的布局生成，
 * 交给 loadImage 设置的 XBannerAdapter 填图；多于一张时自动轮播。
 */
public class XPointBanner extends LinearLayout {

    private static final int INTERVAL = 3000;

    private final AutoScrollViewPager mViewPager;
    private final LinearLayout mPoints;
    /**
     * The banner's own list, filled by addAll, so later changes to the caller's list do not reach
     * the pager.
     */
    private final List<Object> mModels = new ArrayList<>();
    private int mLayoutResId;
    private boolean mPointsVisible = true;
    private XBannerAdapter mBannerAdapter;
    private OnItemClickListener mOnItemClickListener;

    /** 把第 position 张的数据填进它的 View */
    public interface XBannerAdapter {
        void loadBanner(XPointBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XPointBanner banner, Object model, View view, int position);
    }

    public XPointBanner(Context context) {
        this(context, null);
    }

    public XPointBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new AutoScrollViewPager(context);
        mViewPager.setInterval(INTERVAL);
        // Zero height with weight 1 lets the pager take all the height left after the fixed dot
        // row.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mPoints = new LinearLayout(context);
        mPoints.setGravity(Gravity.CENTER);
        addView(mPoints, new LayoutParams(LayoutParams.MATCH_PARENT, dp(30)));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public void loadImage(XBannerAdapter adapter) {
        mBannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * @param layoutResId 每一页的布局
     * @param models      每一页的数据，可为空
     */
    public void setBannerData(int layoutResId, List<?> models) {
        mLayoutResId = layoutResId;
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        // Auto-scroll stops before the adapter is swapped and restarts only for two or more
        // models, so a single banner stays still.
        mViewPager.stopAutoScroll();
        mViewPager.setAdapter(new BannerPagerAdapter());
        createPoints();
        if (mModels.size() > 1) {
            mViewPager.startAutoScroll();
        }
    }

    /** 是否显示圆点（不影响圆点那一条所占的高度） */
    public void setPointsIsVisible(boolean visible) {
        mPointsVisible = visible;
        // INVISIBLE rather than GONE keeps the 30dp row, so the pager's height does not change.
        mPoints.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private void createPoints() {
        mPoints.removeAllViews();
        // With zero or one model no dots are added, but the row keeps its height.
        if (mModels.size() > 1) {
            int size = dp(6);
            for (int i = 0; i < mModels.size(); i++) {
                View point = new View(getContext());
                LayoutParams lp = new LayoutParams(size, size);
                lp.leftMargin = lp.rightMargin = dp(3);
                mPoints.addView(point, lp);
            }
            // Colors the new dots to match the item the pager shows at this moment.
            selectPoint(mViewPager.getCurrentItem());
        }
        mPoints.setVisibility(mPointsVisible ? VISIBLE : INVISIBLE);
    }

    private void selectPoint(int position) {
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            // Each call builds a new oval for every dot: the current one takes the app red and the
            // rest a light grey.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position
                    ? ContextCompat.getColor(getContext(), R.color.color_text_app_red) : 0xFFD8D8D8);
            mPoints.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        // The result is truncated; for example, 6dp at density 2.75 is 16.5 and becomes 16 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every call inflates a new page, and destroyItem removes it again, so page views are
            // not reused.
            final View view = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            // model and position are captured as finals, so a click reports the page it was built
            // for.
            final Object model = mModels.get(position);
            if (mBannerAdapter != null) {
                mBannerAdapter.loadBanner(XPointBanner.this, model, view, position);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XPointBanner.this, model, v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
