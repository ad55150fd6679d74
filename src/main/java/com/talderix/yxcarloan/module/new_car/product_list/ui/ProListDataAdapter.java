/*
 * Feeds the product list. updateData replaces the rows for a new first page and insertData appends
 * the next page, and both redraw through notifyDataSetChanged. getView recycles rows through a
 * ViewHolder kept in the view's tag and binds one ProductInfo, turning money, counts and features
 * into text through string resources. Each bind sets fresh click listeners that hold that row's
 * ProductInfo. Apply and call therefore reach the listener with the product currently shown, even
 * on a recycled row.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListData;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 金融方案列表；每行有申请和致电两个按钮，交给ProListDataClickListener处理
 */
public class ProListDataAdapter extends BaseAdapter {

    /**
     * The adapter's own list; passed-in lists are copied element by element, so later changes to
     * them don't reach the adapter.
     */
    private final List<ProListData.ProductInfo> mProductInfos = new ArrayList<>();
    private ProListDataClickListener mProListDataClickListener;

    /**
     * Until this is set, taps on the apply and call buttons are ignored.
     */
    public void setProListDataClickListener(ProListDataClickListener listener) {
        mProListDataClickListener = listener;
    }

    //替换全部数据，null清空列表
    public void updateData(List<ProListData.ProductInfo> list) {
        mProductInfos.clear();
        if (list != null) {
            mProductInfos.addAll(list);
        }
        notifyDataSetChanged();
    }

    //追加下一页
    public void insertData(List<ProListData.ProductInfo> list) {
        // A null page appends nothing but still notifies the list view.
        if (list != null) {
            mProductInfos.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int listSize() {
        return mProductInfos.size();
    }

    @Override
    public int getCount() {
        return mProductInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size-1 give null instead of throwing.
        return position >= 0 && position < mProductInfos.size() ? mProductInfos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Context context = parent.getContext();
        // Only a new row inflates the layout and looks up its child views; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_prolist_data, parent, false);
            holder = new ViewHolder();
            holder.mLogoView = (SimpleDraweeView) convertView.findViewById(R.id.company_logo);
            holder.mPackageNameView = (TextView) convertView.findViewById(R.id.package_name);
            holder.mCompanyNameView = (TextView) convertView.findViewById(R.id.company_name);
            holder.mMonthlyPaymentView = (TextView) convertView.findViewById(R.id.monthly_payment);
            holder.mTotalCostView = (TextView) convertView.findViewById(R.id.total_cost);
            holder.mFeaturesView = (TextView) convertView.findViewById(R.id.features);
            holder.mPromotionView = (TextView) convertView.findViewById(R.id.promotion);
            holder.mApplyCountView = (TextView) convertView.findViewById(R.id.apply_count);
            holder.mApplyView = convertView.findViewById(R.id.apply_view);
            holder.mCallView = convertView.findViewById(R.id.call_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProListData.ProductInfo info = mProductInfos.get(position);
        // A null or empty url skips setImageURI, so Uri.parse never receives null.
        if (!TextUtils.isEmpty(info.getCompanyLogoUrl())) {
            holder.mLogoView.setImageURI(Uri.parse(info.getCompanyLogoUrl()));
        }
        holder.mPackageNameView.setText(info.getPackageName());
        holder.mCompanyNameView.setText(info.getCompanyName());
        holder.mMonthlyPaymentView.setText(context.getString(R.string.prolist_monthly_payment, info.getMonthlyPayment()));
        holder.mTotalCostView.setText(context.getString(R.string.prolist_total_cost, info.getTotalCost()));
        // A null list gives an empty text, and ["a", "b", "c"] gives "a | b | c".
        holder.mFeaturesView.setText(info.getFeatures() == null ? "" : TextUtils.join(" | ", info.getFeatures()));
        // Hidden when the text is null or empty, as for a product without a promotion.
        holder.mPromotionView.setVisibility(TextUtils.isEmpty(info.getPromotionText()) ? View.GONE : View.VISIBLE);
        holder.mPromotionView.setText(info.getPromotionText());
        holder.mApplyCountView.setText(context.getString(R.string.prolist_apply_count, info.getApplyCount()));
        // A new listener per bind, capturing the final info, keeps a recycled row from acting on
        // the product it showed before.
        holder.mApplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons report the click to HookUtil before the listener is called.
                HookUtil.hookOnClick("onClick", v);
                if (mProListDataClickListener != null) {
                    mProListDataClickListener.submitOrder(info);
                }
            }
        });
        holder.mCallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (mProListDataClickListener != null) {
                    mProListDataClickListener.callPhone(info);
                }
            }
        });
        return convertView;
    }

    /**
     * Child views of one row, looked up once when the row is inflated.
     */
    private static class ViewHolder {
        SimpleDraweeView mLogoView;
        TextView mPackageNameView;
        TextView mCompanyNameView;
        TextView mMonthlyPaymentView;
        TextView mTotalCostView;
        TextView mFeaturesView;
        TextView mPromotionView;
        TextView mApplyCountView;
        View mApplyView;
        View mCallView;
    }

    /**
     * 行内按钮：申请该方案、致电其顾问
     */
    public interface ProListDataClickListener {
        void submitOrder(ProListData.ProductInfo productInfo);

        void callPhone(ProListData.ProductInfo productInfo);
    }
}
