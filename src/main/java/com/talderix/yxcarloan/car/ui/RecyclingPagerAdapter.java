/*
 * Lets a ViewPager reuse page views: destroyItem parks removed pages by view type, and the next
 * instantiateItem of that type hands one to getView as convertView, so subclasses write only
 * getView. mActiveViewTypes remembers each shown page's type between those two calls. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged tears down and rebuilds the
 * shown pages through the same pool.
 */
package com.talderix.yxcarloan.car.ui;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 复用页面View的PagerAdapter：移出的页按类型收起，下次同类型的页拿来当convertView，
 * 子类像ListView的Adapter一样只实现getView。
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    //按类型收起的页
    private final SparseArray<List<View>> mScrapViews = new SparseArray<>();
    //显示中的页及其类型
    private final Map<View, Integer> mActiveViewTypes = new IdentityHashMap<>();

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View convertView = null;
        List<View> scrap = mScrapViews.get(viewType);
        if (scrap != null && !scrap.isEmpty()) {
            // Takes from the end of the pool, so the most recently parked view is reused first.
            convertView = scrap.remove(scrap.size() - 1);
        }
        View view = getView(position, convertView, container);
        // getView may return a view still attached elsewhere, and ViewGroup.addView throws if the
        // child already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        mActiveViewTypes.put(view, viewType);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        Integer viewType = mActiveViewTypes.remove(view);
        // A page that was never recorded as active is parked under type 0.
        int type = viewType == null ? 0 : viewType;
        List<View> scrap = mScrapViews.get(type);
        if (scrap == null) {
            scrap = new ArrayList<>();
            mScrapViews.put(type, scrap);
        }
        scrap.add(view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 数据变了：已显示的页都重建
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    //页的类型，默认只有一种
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 给出position的页；convertView是同类型收起的旧页，可直接复用，可能为null
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
