package com.talderix.yxcarloan.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.search.bean.HotSearchBean;
import com.talderix.yxcarloan.view.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索: one cell per hot series.
 */
public class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.ViewHolder> {
    private final List<HotSearchBean> mList = new ArrayList<>();
    private OnRecyclerItemClickListener<HotSearchBean> mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerItemClickListener<HotSearchBean> listener) {
        mOnItemClickListener = listener;
    }

    //替换全部数据
    public void refreshData(List<HotSearchBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_hot_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HotSearchBean item = mList.get(position);
        holder.tvName.setText(item.getCarSerialName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_hot_search);
        }
    }
}
