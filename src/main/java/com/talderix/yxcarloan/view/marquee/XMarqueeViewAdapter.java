/*
 * Holds the item list for an XMarqueeView and, when setData replaces it, tells the one attached
 * view through OnDataChangedListener. A null list becomes an empty one, so getItemCount never sees
 * null.
 */
package com.talderix.yxcarloan.view.marquee;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * XMarqueeView 的数据适配器：onCreateView 生成一条的 View，onBindView 把第 position 条数据填进去。
 */
public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;
    /**
     * Set by XMarqueeView.setAdapter through the package-private setter and cleared there on a
     * replaced adapter.
     */
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
    }

    /**
     * 换一组数据，跑马灯随之重建
     */
    public void setData(List<T> datas) {
        // The list is kept by reference; changes made to it in place reach the view only through
        // another setData call.
        mDatas = datas != null ? datas : new ArrayList<T>();
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * @param parent 跑马灯
     * @return 一条的 View
     */
    public abstract View onCreateView(XMarqueeView parent);

    /**
     * @param parent   跑马灯
     * @param view     onCreateView 生成的 View
     * @param position 数据位置
     */
    public abstract void onBindView(View parent, View view, int position);

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }
}
