/*
 * Lists recently published used cars from a list of SecondHandCarBottom entries. getView fills a
 * recycled or new row with the car image, full name, year and mileage, down payment and full
 * price. It hides the divider only under the last row. update replaces the list; the caller calls
 * notifyDataSetChanged afterwards.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarBottom;
import com.talderix.yxcarloan.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ListPublishAdapter extends BaseAdapter {
    private List<SecondHandCarBottom> usedCarBottom;


    public ListPublishAdapter(Context context, List<SecondHandCarBottom> usedCarBottom) {
        this.usedCarBottom = usedCarBottom;
    }

    @Override
    public int getCount() {
        // Gives 0 rows for an empty list and otherwise the list size; the list must not be null.
        return usedCarBottom.size() > 0 ? usedCarBottom.size() : 0;

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_publish_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        SecondHandCarBottom secondHandCarBottom = usedCarBottom.get(position);
        // Sets the image only when Utils.isStringNull does not flag the image string.
        if(!Utils.isStringNull(secondHandCarBottom.getCarImage())){
            vh.sdv_car_img.setImageURI(Uri.parse(secondHandCarBottom.getCarImage()));
        }
        // Each text is cleared when empty, so a recycled row does not keep text from the car it
        // showed before.
        if(!TextUtils.isEmpty(secondHandCarBottom.getCarFullName())){
            vh.tv_publish_name.setText(secondHandCarBottom.getCarFullName());
        }else{
            vh.tv_publish_name.setText("");
        }
        if(!TextUtils.isEmpty(secondHandCarBottom.getYearAndMileage())){
            vh.tv_publish_date.setText(secondHandCarBottom.getYearAndMileage());
        }else{
            vh.tv_publish_date.setText("");
        }
        if(!TextUtils.isEmpty(secondHandCarBottom.getDownPaymentText())){
            vh.tv_publish_downpayment.setText(secondHandCarBottom.getDownPaymentText());
        }else{
            vh.tv_publish_downpayment.setText("");
        }
        if(!TextUtils.isEmpty(secondHandCarBottom.getFullPayment())){
            vh.tv_publish_price.setText(secondHandCarBottom.getFullPayment());
        }else{
            vh.tv_publish_price.setText("");
        }

        // Example: with 5 cars, position 4 hides the divider and positions 0 to 3 show it. The
        // else branch is needed because a recycled row may arrive with its divider hidden.
        if(position==usedCarBottom.size()-1){
            vh.view_line.setVisibility(View.GONE);
        }else{
            vh.view_line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.sdv_car_img)
        SimpleDraweeView sdv_car_img;
        @Bind(R.id.tv_publish_name)
        TextView tv_publish_name;
        @Bind(R.id.tv_publish_date)
        TextView tv_publish_date;
        @Bind(R.id.tv_publish_downpayment)
        TextView tv_publish_downpayment;
        @Bind(R.id.tv_publish_price)
        TextView tv_publish_price;
        @Bind(R.id.view_line)
        View view_line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Swaps the list that getCount and getView read; SecondHandCarBottomView follows it with
     * notifyDataSetChanged.
     */
    public void update(List<SecondHandCarBottom> usedCarBottom) {
        this.usedCarBottom=usedCarBottom;
    }
}
