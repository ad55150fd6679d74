/*
 * Shows a grid of brands in a RecyclerView with one highlighted selection, and puts a "no limit"
 * entry with id -1 in front whenever the supplied list is non-empty. mSelectedpos is the single
 * shared selection. A tap stores the item's layout position, rebinds every item through
 * notifyDataSetChanged and reports the tapped BrandInfo to the callback. refresh moves the
 * selection to the entry whose master brand id matches, without calling the callback.
 * onBindViewHolder reads mSelectedpos to choose the text colour, the selection marker and, for the
 * first entry, an alternate logo.
 */
package com.talderix.yxcarloan.budgetfiltercar.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.budgetfiltercar.callback.BrandConditionClickCallback;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;
import com.talderix.yxcarloan.utils.StrUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:  选品牌的adapter
 */
public class BudgetFilterCarConditionBrandAdapter extends RecyclerView.Adapter<BudgetFilterCarConditionBrandAdapter.BudgetFilterCarConditionBrandHolder> {

    /**
     * Stays empty when the constructor gets a null or empty list, in which case getItemCount
     * returns 0.
     */
    private List<BudgetFilterCarConditionModel.BrandInfo> mBrandInfoList = new ArrayList<>();
    private BrandConditionClickCallback mBrandConditionClickCallback;
    /**
     * Starts at 0, the prepended entry. After refresh finds no match it is -1, so no item is
     * highlighted.
     */
    private int mSelectedpos = 0;

    public BudgetFilterCarConditionBrandAdapter(List<BudgetFilterCarConditionModel.BrandInfo> brandInfoList, BrandConditionClickCallback brandConditionClickCallback) {

        // The extra entry is added only alongside real brands, so an empty input gives an empty
        // grid rather than a lone "no limit" item.
        if (brandInfoList != null && brandInfoList.size() > 0) {


            // leading "no limit" entry, with a logo taken from the app's resources
            BudgetFilterCarConditionModel.BrandInfo selectAll = new BudgetFilterCarConditionModel.BrandInfo();
            // The id -1 lets refresh(-1) select this entry, at position 0.
            selectAll.setMasterBrandId(-1);
            selectAll.setMasterBrandName(YXCarLoanApp.getAppContext().getString(R.string.budget_no_limited));
            String strLogoUrl = "res://" + YXCarLoanApp.getAppContext().getPackageName() + "/2130903076";
            selectAll.setLogoUrl(strLogoUrl);
            mBrandInfoList.add(selectAll);

            mBrandInfoList.addAll(brandInfoList);
        }
        this.mBrandConditionClickCallback = brandConditionClickCallback;
    }

    @Override
    public int getItemCount() {
        return mBrandInfoList != null ? mBrandInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(BudgetFilterCarConditionBrandHolder holder, int position) {

        if (mBrandInfoList != null && mBrandInfoList.size() > 0) {
            BudgetFilterCarConditionModel.BrandInfo data = mBrandInfoList.get(position);
            if (data != null) {
                String strLogoUrl = data.getLogoUrl();
                if (position == mSelectedpos && 0 == position) {
                    strLogoUrl = "res://" + YXCarLoanApp.getAppContext().getPackageName() + "/2130903077";
                }
                if (!StrUtil.isEmpty(strLogoUrl)) {
                    holder.mBrandLogoView.setImageURI(Uri.parse(strLogoUrl));
                }
                String strName = data.getMasterBrandName();
                if (!StrUtil.isEmpty(strName)) {
                    // The selected brand name gets the 0xFFE9474D colour and all others get opaque
                    // black. Both cases are set on every bind, so a recycled holder never keeps an
                    // old colour.
                    holder.mBrandTextView.setTextColor((position == mSelectedpos) ? 0xFFE9474D : 0xFF000000);
                    holder.mBrandTextView.setText(strName);
                }

                // The marker view is visible only on the selected position and is GONE elsewhere.
                holder.mSelectedView.setVisibility((position == mSelectedpos) ? View.VISIBLE : View.GONE);
            }
        }

    }

    @Override
    public BudgetFilterCarConditionBrandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BudgetFilterCarConditionBrandHolder(LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.layout_budget_filter_car_brand_gridveiw_item, parent, false));
    }

    public class BudgetFilterCarConditionBrandHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SimpleDraweeView mBrandLogoView;
        TextView mBrandTextView;
        SimpleDraweeView mSelectedView;

        public BudgetFilterCarConditionBrandHolder(View itemView) {
            super(itemView);
            mBrandLogoView = (SimpleDraweeView) itemView.findViewById(R.id.brand_logo);
            mBrandTextView = (TextView) itemView.findViewById(R.id.brand_name);
            mSelectedView = (SimpleDraweeView) itemView.findViewById(R.id.brand_selected);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            HookUtil.hookOnClick("onClick",view);
            // getLayoutPosition gives the position as currently laid out. The full
            // notifyDataSetChanged rebinds every item so the previous highlight is cleared.
            mSelectedpos = getLayoutPosition();
            notifyDataSetChanged();

            // When the first entry is tapped, the callback receives the placeholder BrandInfo with
            // id -1 instead of a real brand.
            if (mBrandConditionClickCallback != null && mBrandInfoList != null && mBrandInfoList.size() > 0) {
                mBrandConditionClickCallback.brandConditionClicked(mBrandInfoList.get(mSelectedpos));
            }
        }
    }

    /**
     * Does a linear search that stops at the first entry whose id matches. For example,
     * refresh(-1) selects position 0.
     */
    public void refresh(int brandId) {

        mSelectedpos = -1;
        if (mBrandInfoList != null && mBrandInfoList.size() > 0) {
            for (int i = 0; i < mBrandInfoList.size(); i++) {
                int id = mBrandInfoList.get(i).getMasterBrandId();
                if (brandId == id) {
                    mSelectedpos = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
