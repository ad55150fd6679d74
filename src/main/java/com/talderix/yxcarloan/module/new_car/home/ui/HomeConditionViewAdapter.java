/*
 * Feeds a condition group's grid: it holds the terms and module id of one
 * HomeCondition.ConditionInfoBean and shows at most four terms as text cells. A tap reports the
 * cell position, the module id and the term to one OnItemClickListener. update swaps both the
 * terms and the module id, so later taps report the new group's id.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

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
import com.talderix.yxcarloan.module.new_car.home.data.HomeCondition;

import java.util.ArrayList;
import java.util.List;

public class HomeConditionViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<HomeCondition.ConditionInfoBean.TermListBean> lists = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private int moduleId;

    public HomeConditionViewAdapter(Context context, HomeCondition.ConditionInfoBean bean) {
        this.mContext = context;
        // The bean's term list is kept as the same reference, and no entries are removed here. The
        // four-cell limit lives only in getCount.
        this.lists = bean.getTermList();
        this.moduleId = bean.getModuleId();
    }

    @Override
    public int getCount() {

        // Caps the cell count at four: six terms give 4 cells, and three terms give 3.
        return lists.size() <= 4 ? lists.size() : 4;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_condition_tag, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only positions below getCount are requested, so terms past the fourth are never read
        // here.
        final HomeCondition.ConditionInfoBean.TermListBean termList = lists.get(position);
        if (!TextUtils.isEmpty(termList.getTermName())) {
            holder.mText.setText(termList.getTermName());
        } else {
            holder.mText.setText("");
        }

        // The listener is replaced on each bind, so a recycled row reports its current position
        // and term. moduleId is read when the tap happens, so it reflects the latest update.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                mOnItemClickListener.onItemClick(position, moduleId, termList);
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void update(HomeCondition.ConditionInfoBean bean) {
        this.lists = bean.getTermList();
        this.moduleId = bean.getModuleId();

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

    public interface OnItemClickListener {
        void onItemClick(int position, int moduleId, HomeCondition.ConditionInfoBean.TermListBean bean);
    }
}
