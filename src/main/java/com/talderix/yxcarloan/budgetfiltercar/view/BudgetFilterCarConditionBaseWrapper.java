/*
 * Base for one block of the condition page: a title above a four-column grid. Subclasses supply
 * the title and the adapter. loadData builds the view only when the adapter has items; otherwise
 * getView returns null, and callers use that to skip the block.
 */
package com.talderix.yxcarloan.budgetfiltercar.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;

/**
 * 条件页的一块筛选：标题加一格子列表；子类决定标题和格子内容。loadData后getView为null表示没有可显示的项。
 */
public abstract class BudgetFilterCarConditionBaseWrapper {

    //每行格数
    protected static final int SPAN_COUNT = 4;

    /**
     * The application context is used for inflation and strings, so the views get the application
     * theme rather than an activity's.
     */
    protected final Context mContext;
    protected ViewGroup mView;
    protected TextView mTitleView;
    /**
     * Package-private so other wrappers in this package, such as the more-filter popup, can reach
     * the grid's adapter.
     */
    RecyclerView mBudgetFilterCarTermGridview;

    protected BudgetFilterCarConditionBaseWrapper() {
        mContext = YXCarLoanApp.getAppContext();
    }

    /**
     * 填入数据；没有数据时不生成view
     */
    public void loadData() {
        RecyclerView.Adapter adapter = createAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            // Setting null clears any view from an earlier load, so a reload with no items hides
            // the block. The grid field keeps its old value.
            mView = null;
            return;
        }
        // Inflated with no parent, so the root's layout params are ignored until a container adds
        // the view.
        mView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_budget_filter_condition_block, null);
        mTitleView = (TextView) mView.findViewById(R.id.condition_title);
        mTitleView.setText(getTitle());
        mBudgetFilterCarTermGridview = (RecyclerView) mView.findViewById(R.id.condition_grid);
        mBudgetFilterCarTermGridview.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        // Nested scrolling is off so the grid does not scroll on its own inside the scrolling
        // container that holds the blocks.
        mBudgetFilterCarTermGridview.setNestedScrollingEnabled(false);
        mBudgetFilterCarTermGridview.setAdapter(adapter);
    }

    public View getView() {
        return mView;
    }

    protected abstract String getTitle();

    protected abstract RecyclerView.Adapter createAdapter();
}
