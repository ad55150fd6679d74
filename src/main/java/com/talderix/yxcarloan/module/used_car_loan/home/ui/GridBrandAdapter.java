/*
 * Fills a grid of hot car brands from a SecondHandCarCenter. getCount and getView both read its
 * hot-brand list, and each cell shows the brand name in a fixed font colour, plus the logo URL
 * when one is present. A tap on a cell passes that brand to the listener given through
 * setOnItemClickListener. update only replaces the data object, so the caller must still call
 * notifyDataSetChanged for the grid to redraw.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenter;
import com.facebook.drawee.view.SimpleDraweeView;

public class GridBrandAdapter extends BaseAdapter {
    private SecondHandCarCenter centerPrice;


    public GridBrandAdapter(Context context, SecondHandCarCenter centerPrice) {
        this.centerPrice = centerPrice;

    }

    @Override
    public int getCount() {
        // Returns 0 when the hot-brand list is null or empty, so getView is not asked for a row in
        // those cases; otherwise it returns the list size.
        return centerPrice.getHotBrand() != null&&centerPrice.getHotBrand().size() > 0 ? centerPrice.getHotBrand().size() : 0;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position, not the brand; callers that need the brand read it from the data
        // object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled cell carries its holder as a tag, so inflating and binding happen only once
        // per cell.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_car_tag, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final SecondHandCarCenter.HotBrandBean hotBrandBean= centerPrice.getHotBrand().get(position);
        if (!TextUtils.isEmpty(hotBrandBean.getName())) {
            vh.mText.setText(hotBrandBean.getName());
        } else {
            // Clearing the text matters because a recycled cell would otherwise keep the previous
            // brand's name.
            vh.mText.setText("");
        }
        vh.mText.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_font_394043));
        if(!TextUtils.isEmpty(hotBrandBean.getLogo())){
            vh.image.setImageURI(Uri.parse(hotBrandBean.getLogo()));
        }
        // The listener is replaced on every bind, so a click always reports the brand captured in
        // hotBrandBean for the position now shown.
        vh.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick",v);
                mOnItemClickListener.onItemClick(hotBrandBean);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.text)
        TextView mText;
        @Bind(R.id.layout)
        LinearLayout mLayout;
        @Bind(R.id.image)
        SimpleDraweeView image;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void update(SecondHandCarCenter centerPrice) {
        this.centerPrice = centerPrice;

    }

    public interface OnItemClickListener {
        public void onItemClick(SecondHandCarCenter.HotBrandBean hotBrandBean);
    }
}
