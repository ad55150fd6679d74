/*
 * Supplies carousel pages from a list of ad results, reusing page views through
 * RecyclingPagerAdapter and a tagged ViewHolder. With looping on, it reports Integer.MAX_VALUE
 * pages and maps each position back to a list index by modulo, so the pager can scroll either way
 * for a long time. Each page loads its ad's image url and, when a listener is set, forwards clicks
 * with both the raw position and the list index. The header view toggles looping, and when the ads
 * change it calls update followed by notifyDataSetChanged.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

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

public class UcarImageViewPagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private boolean isInfiniteLoop;
    private List<AdResult> imageIdList;
    /**
     * Cached list size used for the modulo; update refreshes it together with the list.
     */
    private int size;

    public UcarImageViewPagerAdapter(Context context, List<AdResult> imageIdList) {
        this.context = context;
        this.imageIdList = imageIdList;
        size = imageIdList.size();
        isInfiniteLoop = false;
    }

    private int getPosition(int position) {
        // With 4 images and looping on, position 402 maps to index 2; with looping off the
        // position is used unchanged.
        return isInfiniteLoop && size > 0 ? position % size : position;
    }

    /**
     * An empty list never loops, so its count is 0 rather than Integer.MAX_VALUE.
     */
    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop && !imageIdList.isEmpty() ? Integer.MAX_VALUE : imageIdList.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_ucar_header_imaget_pager, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String url = "";
        // The bounds check leaves url empty for out-of-range positions, and an empty url keeps
        // whatever image the reused view already shows.
        if (imageIdList.size() > getPosition(position)) {
            url = imageIdList.get(getPosition(position)).img_android_1;
        }
        if (!TextUtils.isEmpty(url)) {
            holder.imageView.setImageURI(Uri.parse(url));
        }
        // The listener is read when the page is built, so one set later reaches only pages built
        // afterwards.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    mOnItemClickListener.onItemClick(v, position, imageIdList.get(getPosition(position)),getPosition(position));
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

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public UcarImageViewPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }


    public static interface OnItemClickListener {
        void onItemClick(View view, int position, AdResult model, int realPosition);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces the list and size without notifying; the caller must call notifyDataSetChanged.
     */
    public void update(List<AdResult> imageIdList) {
        this.imageIdList = imageIdList;
        size = imageIdList.size();
    }
}
