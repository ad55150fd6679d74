package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.car.ui.RecyclingPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

public class ImageViewPagerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private int[] imageIdList;

    /**
     * Mirrors imageIdList.length and is kept in step by the constructor and update; getPosition
     * divides by it when looping.
     */
    private int size;
    private boolean isInfiniteLoop;

    public ImageViewPagerAdapter(Context context, int[] imageIdList) {
        this.context = context;
        this.imageIdList = imageIdList;
        this.size = imageIdList.length;
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.length;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_imaget_pager, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Example: with three ids and the loop on, page 7 maps to 7 % 3 = 1, so the second image
        // is shown.
        vh.imageView.setImageURI(Uri.parse("res://"+"/"+imageIdList[getPosition(position)]));


        // A click listener is attached only if one was set before this page was bound.
        if(mOnItemClickListener != null){
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    // Passes the raw page position, not the folded array index, so with the loop
                    // on the value can exceed the array length.
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        return convertView;
    }

    private int getPosition(int position) {
        return isInfiniteLoop ? position % size : position;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the setting can be chained after the constructor.
     */
    public ImageViewPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public static class ViewHolder {
        @Bind(R.id.img)
        SimpleDraweeView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * item 监听器
     *
     */
    public interface OnItemClickListener{
        public void onItemClick(View v, int pos);
    }

    /**
     * Updates size together with the array so getPosition folds against the new length.
     */
    public void update(int[] imageIdList) {
        this.imageIdList = imageIdList;
        this.size = imageIdList.length;

    }
}
