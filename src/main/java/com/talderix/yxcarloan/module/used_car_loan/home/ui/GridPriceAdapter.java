/*
 * Fills a grid of filter categories, either price ranges or car levels, from a
 * SecondHandCarCenter. The type given at construction picks which category list getCount and
 * getView read. Each cell shows the category's display name, and a tap passes the category bean to
 * the listener set through setOnItemClickListener. update swaps only the data object, so
 * notifyDataSetChanged must follow for the grid to refresh.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.ui;

import android.content.Context;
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
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenter;

public class GridPriceAdapter extends BaseAdapter{
    private SecondHandCarCenter centerPrice;
    /**
     * Selects the source list: 1 reads getPrices, 2 reads getLevels, and any other value makes
     * getCount return 0.
     */
    private int type;

    public GridPriceAdapter(Context context, SecondHandCarCenter centerPrice,int type) {
        this.centerPrice = centerPrice;
        this.type=type;
    }

    @Override
    public int getCount() {

        int count=0;

        // For example, with type 1 and a price category list of 6 entries, the count is 6. If
        // getPrices or its list is null or empty, the count stays 0.
        if(type==1){
            if(centerPrice.getPrices()!=null&&centerPrice.getPrices().getCategoryList()!=null&&centerPrice.getPrices().getCategoryList().size() > 0){
                count=centerPrice.getPrices().getCategoryList().size();
            }
        }else if(type==2){
            if(centerPrice.getLevels()!=null&&centerPrice.getLevels().getCategoryList()!=null&&centerPrice.getLevels().getCategoryList().size() > 0){
                count=centerPrice.getLevels().getCategoryList().size();
            }
        }

        return count;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_condition_tag, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        SecondHandCarCenter.CategoryListBean categoryListBean;
        // Any type other than 1 reads the level list here. Only type 2 reaches this branch with
        // rows, because other types report a count of 0.
        if(type==1){
            categoryListBean= centerPrice.getPrices().getCategoryList().get(position);
        }else{
            categoryListBean= centerPrice.getLevels().getCategoryList().get(position);
        }
        if (!TextUtils.isEmpty(categoryListBean.getShowName())) {
            vh.mText.setText(categoryListBean.getShowName());
        } else {
            // The text is cleared so a recycled cell does not keep the name of its previous
            // category.
            vh.mText.setText("");
        }
        // The anonymous listener needs a final reference to capture the bean for this position.
        final SecondHandCarCenter.CategoryListBean categoryListBeanFinal=categoryListBean;
        vh.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick",v);
                mOnItemClickListener.onItemClick(categoryListBeanFinal);
            }
        });
        return convertView;
    }


    public class ViewHolder {
        @Bind(R.id.text)
        TextView mText;
        @Bind(R.id.layout)
        LinearLayout mLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the data object only; getCount and getView read the new one from the next layout
     * pass onward.
     */
    public void update(SecondHandCarCenter centerPrice) {
        this.centerPrice = centerPrice;

    }

    public interface OnItemClickListener {
        public void onItemClick(SecondHandCarCenter.CategoryListBean categoryListBean);
    }
}
