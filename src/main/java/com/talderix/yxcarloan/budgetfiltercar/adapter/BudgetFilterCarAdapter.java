/*
 * Feeds a ListView with budget-filter results and shows each BudgetObj either as a car row or,
 * when its img_android_1 field is non-empty, as an ad row. getItemViewType picks the row type.
 * getView inflates the matching layout only when no recycled view is offered, and it caches the
 * child views in a holder stored as the view's tag so later binds skip findViewById. Car rows
 * format displacement, fuel-use and price ranges into two string resources that are loaded once
 * when the class initialises. updateData replaces the backing list and insertData appends to it,
 * and both then call notifyDataSetChanged so the list redraws.
 */
package com.talderix.yxcarloan.budgetfiltercar.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarDataModel;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.utils.StrUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BudgetFilterCarAdapter extends BaseAdapter {

    /**
     * These codes must stay 0 and 1 in this order. getItemViewType returns the literals 0 and 1
     * rather than these constants, and the framework expects every type to lie between 0 and
     * getViewTypeCount() - 1.
     */
    private final static int TYPE_CAR = 0;
    private final static int TYPE_AD = 1;
    /**
     * The adapter owns this list. insertData and updateData copy the given elements into it, so
     * the caller's list object is never held.
     */
    private List<BudgetFilterCarDataModel.BudgetObj> mBudgetItemList = new ArrayList<>();
    /**
     * Both format strings are resolved when the class loads, so the application context must
     * already exist by then. CAR_QUOTA is filled with four string arguments and CAR_PRICE with
     * two.
     */
    private static final String CAR_QUOTA = YXCarLoanApp.getAppContext().getString(R.string.car_quota_text);
    private static final String CAR_PRICE = YXCarLoanApp.getAppContext().getString(R.string.budget_price_text);

    @Override
    public int getCount() {
        return mBudgetItemList != null ? mBudgetItemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // A position past the end yields null rather than an exception.
        if (mBudgetItemList != null && position < mBudgetItemList.size()) {
            return mBudgetItemList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow an item when updateData replaces the
        // list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Returns 2, one slot for each of TYPE_CAR and TYPE_AD.
        return TYPE_AD + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null like "". An item with no ad image gets 0 (car), and any
        // non-empty image string gets 1 (ad).
        int type = TextUtils.isEmpty(mBudgetItemList.get(position).img_android_1) ? 0 : 1;
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BudgetFilterCarHolder carHolder = null;
        AdViewHolder adViewHolder = null;
        int itemViewType = getItemViewType(position);
        // ListView only hands back a recycled view of the same view type, so the tag cast in the
        // else branch matches the holder created here.
        if (convertView == null) {
            switch (itemViewType) {
                case TYPE_CAR:
                    convertView = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.list_item_budget_car, parent, false);
                    carHolder = new BudgetFilterCarHolder();
                    carHolder.mCarPhotoView = (SimpleDraweeView) convertView.findViewById(R.id.car_photo);
                    carHolder.mNameView = (TextView) convertView.findViewById(R.id.car_name);
                    carHolder.mCarQuotaView = (TextView) convertView.findViewById(R.id.car_quota);
                    carHolder.mPriceView = (TextView) convertView.findViewById(R.id.price_value);
                    convertView.setTag(carHolder);
                    break;
                case TYPE_AD:
                    convertView = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.item_list_ad, null);
                    adViewHolder = new AdViewHolder();
                    adViewHolder.sdv_ad = (SimpleDraweeView) convertView.findViewById(R.id.sdv_ad);
                    adViewHolder.tv_ad_title = (TextView) convertView.findViewById(R.id.tv_ad_title);
                    adViewHolder.tv_ad_des = (TextView) convertView.findViewById(R.id.tv_ad_des);
                    convertView.setTag(adViewHolder);
                    break;
            }
        } else {
            switch (itemViewType) {
                case TYPE_CAR:
                    carHolder = (BudgetFilterCarHolder) convertView.getTag();
                    break;
                case TYPE_AD:
                    adViewHolder = (AdViewHolder) convertView.getTag();
                    break;
            }
        }


        switch (itemViewType) {
            case TYPE_CAR:

                // Only the first and last entries of the displacement and fuel lists are used.
                // Each one falls back to a zero default when it is missing.
                if (mBudgetItemList != null && mBudgetItemList.size() > 0) {
                    BudgetFilterCarDataModel.BudgetObj budgetObj = mBudgetItemList.get(position);
                    if (budgetObj != null) {

                        String photo = budgetObj.getPhoto();
                        if (!StrUtil.isEmpty(photo)) {
                            carHolder.mCarPhotoView.setImageURI(Uri.parse(photo));
                        } else {
                            carHolder.mCarPhotoView.setImageURI((Uri) null);
                        }


                        String name = budgetObj.getCarSerialShowName();
                        if (!StrUtil.isEmpty(name)) {
                            carHolder.mNameView.setText(name);
                        } else {
                            carHolder.mNameView.setText("");
                        }

                        // For example, ["1.5","2.0","2.5"] gives min "1.5" and max "2.5". A
                        // one-element list ["1.5"] leaves max at "0L", and an empty or null list
                        // keeps both at "0L".
                        String levelMin = "0L";
                        String levelMax = "0L";
                        List<String> arrDisplacement = budgetObj.getEngineDisplacementList();
                        if (arrDisplacement != null && arrDisplacement.size() > 0) {
                            levelMin = arrDisplacement.get(0);
                            if (arrDisplacement.size() > 1)
                                levelMax = arrDisplacement.get(arrDisplacement.size() - 1);
                        }

                        // The fuel values are floats turned into text with String.valueOf. For
                        // example, [5.8, 7.2] is shown as "5.8" and "7.2", and a single entry
                        // leaves max at 0.0.
                        float fuelMin = 0;
                        float fuelMax = 0;
                        List<Float> arrFuel = budgetObj.getFuelConsumptionPer100KmRange();
                        if (arrFuel != null && arrFuel.size() > 0) {
                            fuelMin = arrFuel.get(0);
                            if (arrFuel.size() > 1)
                                fuelMax = arrFuel.get(arrFuel.size() - 1);
                        }

                        carHolder.mCarQuotaView.setText(String.format(CAR_QUOTA, levelMin, levelMax, String.valueOf(fuelMin), String.valueOf(fuelMax)));

                        // The price list must hold at least two entries, and only indexes 0 and 1
                        // are read. For example, [8.5, 12.0] gives "8.5" and "12.0", while a
                        // one-entry list leaves both at 0.0.
                        float priceMin = 0;
                        float priceMax = 0;
                        List<Float> arrPrice = budgetObj.getPriceRange();
                        if (arrPrice != null && arrPrice.size() > 1) {
                            priceMin = arrPrice.get(0);
                            priceMax = arrPrice.get(1);
                        }

                        String price = String.format(CAR_PRICE, String.valueOf(priceMin), String.valueOf(priceMax));
                        carHolder.mPriceView.setText(price);
                    }
                }
                break;
            case TYPE_AD:
                // Each ad field is written only when its source string is non-empty.
                if (!ArrayUtils.isEmpty(mBudgetItemList)) {
                    BudgetFilterCarDataModel.BudgetObj adObj = mBudgetItemList.get(position);
                    if (adObj != null) {
                        if (!TextUtils.isEmpty(adObj.img_android_1)) {
                            adViewHolder.sdv_ad.setImageURI(Uri.parse(adObj.img_android_1));
                        }
                        if (!TextUtils.isEmpty(adObj.title_android)) {
                            adViewHolder.tv_ad_title.setText(adObj.title_android);
                        }
                        if (!TextUtils.isEmpty(adObj.subtitle_android))
                            adViewHolder.tv_ad_des.setText(adObj.subtitle_android);
                    }
                }
                break;
        }

        return convertView;
    }

    /**
     * Appends to the current rows. Unlike updateData it has no null check, so callers must pass a
     * non-null list.
     */
    public void insertData(List<BudgetFilterCarDataModel.BudgetObj> list) {
        mBudgetItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows. A null list just empties the adapter.
     */
    public void updateData(List<BudgetFilterCarDataModel.BudgetObj> list) {
        mBudgetItemList.clear();
        if (list != null)
            mBudgetItemList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holder for car rows, filled once in getView and then reused through the view tag.
     */
    public class BudgetFilterCarHolder {
        SimpleDraweeView mCarPhotoView;
        TextView mNameView;
        TextView mCarQuotaView;
        TextView mPriceView;
    }

    /**
     * Holder for ad rows. Its private fields are still reachable from getView because it is nested
     * in the adapter.
     */
    public static class AdViewHolder {
        private SimpleDraweeView sdv_ad;
        private TextView tv_ad_title, tv_ad_des;
    }

}
