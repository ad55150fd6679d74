package com.talderix.yxcarloan.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderix.sqllite.entity.HistorySearchDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.view.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索: one row per stored search, newest first as stored.
 */
public class HistorySearchAdapter extends RecyclerView.Adapter<HistorySearchAdapter.ViewHolder> {
    private final List<HistorySearchDB> mList = new ArrayList<>();
    private OnRecyclerItemClickListener<HistorySearchDB> mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerItemClickListener<HistorySearchDB> listener) {
        mOnItemClickListener = listener;
    }

    //替换全部数据
    public void refreshData(List<HistorySearchDB> list) {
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
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_history_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HistorySearchDB item = mList.get(position);
        holder.tvKeyWord.setText(item.getKeyWord());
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
        final TextView tvKeyWord;

        ViewHolder(View itemView) {
            super(itemView);
            tvKeyWord = (TextView) itemView.findViewById(R.id.tv_history_keyword);
        }
    }
}
