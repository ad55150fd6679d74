/*
 * Shows a row of advertisement images in a recycling pager, loading each page's image from the
 * AdResult's img_android_1 URL into a SimpleDraweeView. Each page maps back to a list index
 * through getPosition, so turning on infinite looping with setInfiniteLoop lets the pager scroll
 * without end over the same list. The cached size field must stay equal to the list length, so the
 * constructor and update both set it. A click listener registered with setOnItemClickListener
 * receives both the pager position and the mapped list index.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.car.ui.RecyclingPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeImageViewPagerAdapter extends RecyclingPagerAdapter {
    private List<AdResult> imageIdList;
    private Context context;
    /**
     * Cached length of imageIdList, used as the modulus in getPosition.
     */
    private int size;
    private boolean isInfiniteLoop;
    private OnItemClickListener mOnItemClickListener;

    public HomeImageViewPagerAdapter(Context context, List<AdResult> idList) {
        this.context = context;
        this.imageIdList = idList;
        this.size = idList.size();
        isInfiniteLoop = false;
    }

    /**
     * In looping mode with a non-empty list the pager sees Integer.MAX_VALUE pages. Every list
     * access must go through getPosition to map a page back onto the list.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && size > 0 ? Integer.MAX_VALUE : imageIdList.size();
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        // With looping on and 3 ads, page 7 maps to 7 % 3 = 1. Looping with an empty list never
        // reaches this, because getCount then reports 0 pages.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.list_item_home_header_imaget_pager, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String url = "";
        // This check keeps the index in range. If it fails, url stays empty and the image view
        // keeps whatever it last showed.
        if (imageIdList.size() > getPosition(position)) {
            url = imageIdList.get(getPosition(position)).img_android_1;
        }
        if (!TextUtils.isEmpty(url)) {
            holder.imageView.setImageURI(Uri.parse(url));
        }

        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    // Gives the listener the raw pager position along with the ad and the mapped
                    // list index, which is the one to use for lookups.
                    mOnItemClickListener.onItemClick(v, position, imageIdList.get(getPosition(position)), getPosition(position));
                }
            });
        }
        return view;
    }

    public static class ViewHolder {
        @Bind(R.id.img)
        SimpleDraweeView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public boolean isInfiniteLoop() {
        return this.isInfiniteLoop;
    }

    /**
     * Returns this so it can be chained after the constructor. It must be called before the pager
     * reads getCount for the looping count to take effect.
     */
    public HomeImageViewPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, AdResult imageResult, int realPos);
    }

    /**
     * 数据更新
     */
    public void update(List<AdResult> idList) {
        // Swaps the list and its cached size but does not notify the pager, so the caller has to
        // do that.
        this.imageIdList = idList;
        this.size = idList.size();
    }
}
