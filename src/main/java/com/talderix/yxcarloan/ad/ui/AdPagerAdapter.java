package com.talderix.yxcarloan.ad.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.car.ui.RecyclingPagerAdapter;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Ad pages for the banner. In loop mode the page count is effectively endless, and positions wrap
 * onto the list.
 */
public class AdPagerAdapter extends RecyclingPagerAdapter {
    private Context mContext;
    private List<AdResult> mAds;
    private boolean mIsLooper;

    public AdPagerAdapter(Context context, List<AdResult> ads,boolean isLooper) {
        mContext=context;
        mAds=ads;
        mIsLooper=isLooper;
    }

    /**
     * Maps a pager position to a list index, e.g. position 5 with 3 ads gives 2. Loop mode needs a
     * non-empty list.
     */
    private int getPosition(int position) {
        /*循环模式下position对数据个数取余*/
        return mIsLooper ? position % mAds.size() : position;
    }
    @Override
    public int getCount() {
        // Integer.MAX_VALUE pages make the loop look endless.
        return mIsLooper? Integer.MAX_VALUE: mAds.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        AdHolderItem adHolderItem = null;
        // A recycled view is reused only when its tag holds a holder of the same view type.
        // Otherwise a new holder is built.
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof BaseViewHolder) {
            adHolderItem = (AdHolderItem) convertView.getTag();
            if (adHolderItem.getViewType() != getItemViewType(getPosition(position))) {
                adHolderItem = null;
            }
        }
        if (adHolderItem == null) {
            // The context must be a BaseAppCompatActivity for this cast.
            adHolderItem = new AdHolderItem((BaseAppCompatActivity) mContext);
            adHolderItem.setViewType(getItemViewType(getPosition(position)));
        }
        adHolderItem.setData(mAds.get(getPosition(position)));
        return adHolderItem.getRootView();
    }

    /**
     * @param data 实体
     * @param isLooper 是否循环
     */
    public void setData(List<AdResult> data,boolean isLooper) {
        // The list is kept by reference, not copied.
        mAds = data;
        mIsLooper = isLooper;
        notifyDataSetChanged();
    }

    public static class AdHolderItem extends BaseViewHolder<AdResult> {
        /*图片展示中心*/
        @Bind(R.id.sdv_item)
        SimpleDraweeView sdv_item;

        public AdHolderItem(BaseAppCompatActivity activity) {
            super(activity);
        }

        @Override
        protected int initLayout() {
            return R.layout.holder_ad_item;
        }

        @Override
        protected void initView() {
            sdv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the click to HookUtil, then logs the event tag and opens the ad url.
                    // Each step is skipped when its string is empty.
                    HookUtil.hookOnClick("onClick", view);
                    /*点击日志记录*/
                    if (!TextUtils.isEmpty(mInfo.event_tag)) {
                        MobclickAgent.onEvent(mActivity, mInfo.event_tag);
                    }
                    /*打开广告链接*/
                    if (!TextUtils.isEmpty(mInfo.url_android_1)) {
                        WebViewActivity.openWebView(mActivity, mInfo.url_android_1,true);
                    }
                }
            });
        }

        @Override
        public void refreshView() {
            if (!TextUtils.isEmpty(mInfo.img_android_1)) {
                sdv_item.setImageURI(Uri.parse(mInfo.img_android_1));
            }
        }
    }
}
