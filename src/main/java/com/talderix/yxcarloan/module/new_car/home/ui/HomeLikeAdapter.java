/*
 * Feeds a list of HomeLike.ResultData items to a ListView as two row kinds. Entries that carry an
 * ad image become ad rows and all others become car rows. getView picks the kind through
 * getItemViewType, inflates the matching layout or reuses the holder stored in the recycled view's
 * tag, and then fills the fields. Car rows are bound with ButterKnife through ViewHolder. Ad rows
 * use findViewById into AdViewHolder. update only replaces the list, so the caller must call
 * notifyDataSetChanged.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.common.utils.ArrayUtils;
import com.talderix.yxcarloan.module.new_car.home.data.HomeLike;
import com.talderix.yxcarloan.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeLikeAdapter extends BaseAdapter{
    /**
     * The constructor replaces this empty list. A null list passed in makes getCount throw.
     */
    private List<HomeLike.ResultData> list = new ArrayList<>();
    private static final int TYPE_CAR = 0;
    private static final int TYPE_AD = 1;

    public HomeLikeAdapter(List<HomeLike.ResultData> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds are reported so ListView recycles car rows and ad rows separately and a
        // recycled view's tag always matches its type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        //有广告图的为广告项，其余为车
        return TextUtils.isEmpty(list.get(position).img_android_1) ? TYPE_CAR : TYPE_AD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        AdViewHolder adViewHolder = null;
        // The type decides both the layout to inflate and the holder class cast from the tag, so
        // the two switches below must use the same cases.
        final int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case TYPE_CAR:
                    // Car rows are inflated against the parent without attaching. Ad rows are
                    // inflated with the application context and no parent.
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_like, parent, false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                    break;
                case TYPE_AD:
                    convertView = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.item_home_like_ad, null);
                    adViewHolder = new AdViewHolder();
                    adViewHolder.sdv_ad = (SimpleDraweeView) convertView.findViewById(R.id.sdv_ad);
                    adViewHolder.tv_ad_title = (TextView) convertView.findViewById(R.id.tv_ad_title);
                    adViewHolder.tv_ad_des = (TextView) convertView.findViewById(R.id.tv_ad_des);
                    convertView.setTag(adViewHolder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_CAR:
                    viewHolder = (ViewHolder) convertView.getTag();
                    break;
                case TYPE_AD:
                    adViewHolder = (AdViewHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_CAR:
                //判斷是否為最後一個物件，最後一個物件就不用畫線
                if (list.size() - 1 == position) {
                    viewHolder.line.setVisibility(View.GONE);
                } else {
                    viewHolder.line.setVisibility(View.VISIBLE);
                }

                HomeLike.ResultData veryHot = list.get(position);

                if (Utils.isStringNull(veryHot.getCarSeriesName())) {
                    viewHolder.carName.setText("");
                } else {
                    viewHolder.carName.setText(veryHot.getCarSeriesName());
                }

                // The price range is built in units of 万. A min of 10.5 and a max of 15.0 give
                // "10.5万-15.0万". A min of 0 and a max of 15.0 give "15.0万".
                StringBuilder builder = new StringBuilder();
                if (veryHot.getCarSerialMinPrice() != 0.0) {
                    builder.append(veryHot.getCarSerialMinPrice() + "万");
                    builder.append("-");
                }
                if (veryHot.getCarSerialMaxPrice() != 0.0) {
                    builder.append(veryHot.getCarSerialMaxPrice() + "万");
                }
                // When both prices are zero the label is cleared, so a recycled row does not keep
                // an earlier price.
                if (veryHot.getCarSerialMinPrice() == 0.0 && veryHot.getCarSerialMaxPrice() == 0.0) {
                    viewHolder.carPrice.setText("");
                } else {
                    viewHolder.carPrice.setText(builder.toString());
                }

                // Produces the package name followed by the company in parentheses, and leaves out
                // either one when it is empty.
                StringBuilder builder1 = new StringBuilder();
                if (!Utils.isStringNull(veryHot.getPackageName())) {
                    builder1.append(veryHot.getPackageName());
                }
                if (!Utils.isStringNull(veryHot.getCompanyName())) {
                    builder1.append("(" + veryHot.getCompanyName() + ")");
                }
                viewHolder.carFinancialProducts.setText(builder1.toString());

                if (Utils.isStringNull(veryHot.getMonthlySupply())) {
                    viewHolder.carMoney.setText("");
                } else {
                    viewHolder.carMoney.setText(veryHot.getMonthlySupply());
                }

                if (Utils.isStringNull(veryHot.getRepaymentPeriod())) {
                    viewHolder.carMonth.setText("");
                } else {
                    // A repayment period of "36" is shown as "x36期".
                    viewHolder.carMonth.setText("x" + veryHot.getRepaymentPeriod() + "期");
                }
                // The photo is only set when there is a URL, so otherwise a recycled row keeps its
                // previous image.
                if (!TextUtils.isEmpty(veryHot.getCarImgageUrl())) {
                    viewHolder.carPhoto.setImageURI(Uri.parse(veryHot.getCarImgageUrl()));
                }
                break;
            case TYPE_AD:
                //填充广告
                if (!ArrayUtils.isEmpty(list)) {
                    HomeLike.ResultData homeLike = list.get(position);
                    if (homeLike != null) {
                        if (!TextUtils.isEmpty(homeLike.img_android_1)) {
                            adViewHolder.sdv_ad.setImageURI(Uri.parse(homeLike.img_android_1));
                        }
                        // Empty title or subtitle values leave the recycled text in place rather
                        // than clearing it.
                        if (!TextUtils.isEmpty(homeLike.title_android)) {
                            adViewHolder.tv_ad_title.setText(homeLike.title_android);
                        }
                        if (!TextUtils.isEmpty(homeLike.subtitle_android)) {
                            adViewHolder.tv_ad_des.setText(homeLike.subtitle_android);
                        }
                    }
                }
                break;
        }
        return convertView;
    }

    /**
     * Does not notify observers. HomeLikeView calls notifyDataSetChanged right after this.
     */
    public void update(List<HomeLike.ResultData> list) {
        this.list = list;
    }

    /************************************** ViewHolder ******************************************/
    public class ViewHolder {
        @Bind(R.id.home_like_list_layout)
        RelativeLayout likeView;
        @Bind(R.id.car_name)
        TextView carName;
        @Bind(R.id.car_price)
        TextView carPrice;
        @Bind(R.id.car_financial_products)
        TextView carFinancialProducts;
        @Bind(R.id.car_money)
        TextView carMoney;
        @Bind(R.id.car_month)
        TextView carMonth;
        @Bind(R.id.line)
        FrameLayout line;//画线的父布局
        @Bind(R.id.car_photo)
        SimpleDraweeView carPhoto;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for ad rows, filled by hand in getView from the item_home_like_ad layout.
     */
    public static class AdViewHolder {
        private SimpleDraweeView sdv_ad;
        private TextView tv_ad_title;
        private TextView tv_ad_des;
    }
}
