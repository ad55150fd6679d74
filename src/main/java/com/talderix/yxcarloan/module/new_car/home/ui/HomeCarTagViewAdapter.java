/*
 * Feeds the brand grid: it keeps at most ten brand entries, renders each as a cell with a name and
 * logo, and forwards taps to one OnItemClickListener. Rows are recycled through a ViewHolder kept
 * in the view's tag. The constructor and update both end in updateList, so the ten-entry cap holds
 * after every data change.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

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
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeCarTagViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list, so a null list passed in leaves getCount at zero.
     */
    private List<HomeCondition.SaleBreadBean> lists = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public HomeCarTagViewAdapter(Context context, List<HomeCondition.SaleBreadBean> lists) {
        this.mContext = context;
        if (lists != null) {
            this.lists = lists;
        }
        updateList();
    }

    // Keeps at most 10 entries
    private void updateList() {
        if (lists.size() > 10) {
            // Walks from the last index down to 10 and removes each entry, working in place on the
            // list the caller passed, so that list shrinks too. With 13 entries it removes indices
            // 12, 11 and 10.
            for (int i = lists.size() - 1; i >= 10; i--) {
                lists.remove(i);
            }
        }
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads entries from lists directly, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_car_tag, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final HomeCondition.SaleBreadBean termList = lists.get(position);
        if (!TextUtils.isEmpty(termList.getMasterBrandName())) {
            holder.mText.setText(termList.getMasterBrandName());
        } else {
            holder.mText.setText("");
        }
        // An entry with brand id -1, or the cell at index 9, becomes a red 更多 cell with a local
        // icon instead of the logo. Each branch also sets the text color, because a recycled row
        // may still carry the other kind of cell's color.
        if (termList.getMasterBrandId() == -1 || position == 9) {
            holder.mText.setText("更多");
            holder.mText.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_font_red));

            holder.image.setImageResource(R.mipmap.home_car_more);
        } else {
            holder.mText.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_font_333333));
            holder.image.setImageURI(Uri.parse(termList.getLogoUrl()));
        }
        // A new listener is set on every bind, replacing the one from the row's previous position,
        // so a tap reports the entry now shown.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                mOnItemClickListener.onItemClick(position, termList.getMasterBrandId(), termList);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public void update(List<HomeCondition.SaleBreadBean> lists) {
        if (lists != null) {
            this.lists = lists;
        }
        updateList();
    }

    static class ViewHolder {
        @Bind(R.id.text)
        TextView mText;
        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.layout)
        LinearLayout mLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position, int moduleId, HomeCondition.SaleBreadBean termList);
    }
}
