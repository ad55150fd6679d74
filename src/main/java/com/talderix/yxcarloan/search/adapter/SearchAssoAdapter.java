package com.talderix.yxcarloan.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.search.bean.AssoSearchBean;
import com.talderix.yxcarloan.view.OnRecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 联想搜索结果: brands carry a 品牌 mark, series are plain rows.
 */
public class SearchAssoAdapter extends RecyclerView.Adapter<SearchAssoAdapter.ViewHolder> {
    /**
     * The Type the server gives a brand (主品牌) suggestion.
     */
    public static final String MAIN_BRAND_TYPE = "masterbrand";

    private final List<AssoSearchBean> mList = new ArrayList<>();
    private OnRecyclerItemClickListener<AssoSearchBean> mOnItemClickListener;

    public void setOnItemClickListener(OnRecyclerItemClickListener<AssoSearchBean> listener) {
        mOnItemClickListener = listener;
    }

    //替换全部数据, null empties the list
    public void reloadData(List<AssoSearchBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_search_asso, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AssoSearchBean item = mList.get(position);
        holder.tvName.setText(item.getShowName());
        holder.tvType.setVisibility(MAIN_BRAND_TYPE.equals(item.getType()) ? View.VISIBLE : View.GONE);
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
        final TextView tvType;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_asso_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_asso_type);
        }
    }
}
