/*
 * Builds the "more filter" popup from the condition data, with one term grid per module except
 * sort and price. Each click writes the module's term id into the selection map shared with the
 * list page. It then updates the mark and asks the listener for a fresh total. Reset puts every
 * shown module back to -1, and the total button confirms. loadData must run before getView, reset
 * or refreshTotalCount do anything. It also selects terms already in the map.
 */
package com.talderix.yxcarloan.budgetfiltercar.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarConditionTermAdapter;
import com.talderix.yxcarloan.budgetfiltercar.callback.TermConditionClickCallback;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表页“更多筛选”弹层：排序(1)、价格(2)以外的模块各一组格子，选择直接写入共享的筛选map；
 * 底部“重置”把这些模块设回-1（不限），“查看N个车系”确认并刷新列表。每次选择都请求一次总数。
 */
public class BudgetFilterCarMoreFilterTabWrapper implements TermConditionClickCallback {

    /**
     * Module ids that are left out of this popup.
     */
    private static final int SORT_MODULE_ID = 1;
    private static final int PRICE_MODULE_ID = 2;
    /**
     * The term id meaning no limit, written on reset.
     */
    private static final int NO_LIMIT = -1;

    /**
     * The map is changed in place, so the page that owns it sees every selection at once. loadData
     * may swap it for another map.
     */
    private Map<String, Integer> mSelectTermIdMap;
    private MoreFilterClickListener mListener;
    private ViewGroup mView;
    private TextView mTotalView;
    private final List<BudgetFilterCarConditionTermWrapper> mTermWrappers = new ArrayList<>();

    public BudgetFilterCarMoreFilterTabWrapper(Map<String, Integer> selectTermIdMap, MoreFilterClickListener listener) {
        mSelectTermIdMap = selectTermIdMap;
        mListener = listener;
    }

    public void loadData(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj obj, Map<String, Integer> selectTermIdMap) {
        mSelectTermIdMap = selectTermIdMap;
        // State is cleared before any early return, so a failed load leaves getView null and no
        // stale wrappers behind.
        mTermWrappers.clear();
        mView = null;
        if (obj == null || obj.getBaseInfoList() == null) {
            return;
        }
        ViewGroup view = (ViewGroup) LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.layout_budget_more_filter, null);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.more_filter_content);
        for (BudgetFilterCarConditionModel.BaseInfoObj baseInfoObj : obj.getBaseInfoList()) {
            if (baseInfoObj == null || baseInfoObj.getModuleId() == SORT_MODULE_ID || baseInfoObj.getModuleId() == PRICE_MODULE_ID) {
                continue;
            }
            BudgetFilterCarConditionTermWrapper wrapper = new BudgetFilterCarConditionTermWrapper(baseInfoObj, this);
            wrapper.loadData();
            // Modules with no terms produce no view and are left out entirely, so reset does not
            // touch them.
            if (wrapper.getView() == null) {
                continue;
            }
            content.addView(wrapper.getView());
            mTermWrappers.add(wrapper);
            // 已带入的选择：选中对应项并计入标记
            String key = String.valueOf(baseInfoObj.getModuleId());
            if (mSelectTermIdMap != null && mSelectTermIdMap.containsKey(key)) {
                int termId = mSelectTermIdMap.get(key);
                // Terms already chosen are selected in the grid and reported as marks, so the
                // page's marks match the map after each load.
                adapterOf(wrapper).resetBottom(termId);
                if (mListener != null) {
                    mListener.setMoreFilterMark(key, termId);
                }
            }
        }
        // With no modules to show, the buttons are not wired and getView stays null.
        if (mTermWrappers.isEmpty()) {
            return;
        }
        mTotalView = (TextView) view.findViewById(R.id.more_filter_total);
        mTotalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded for analytics before the real work.
                HookUtil.hookOnClick("onClick", v);
                if (mListener != null) {
                    mListener.moreFilterClick();
                }
            }
        });
        view.findViewById(R.id.more_filter_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                reset();
            }
        });
        // The view is published only at the end, so getView never returns a partly wired popup.
        mView = view;
    }

    private static BudgetFilterCarConditionTermAdapter adapterOf(BudgetFilterCarConditionTermWrapper wrapper) {
        // The grid was set by the wrapper's loadData; only wrappers with a view are kept, so it is
        // non-null here.
        return (BudgetFilterCarConditionTermAdapter) wrapper.mBudgetFilterCarTermGridview.getAdapter();
    }

    /**
     * Writes -1 for every shown module, including modules that were never chosen. For example,
     * {"5":3} with modules 5 and 6 shown becomes {"5":-1,"6":-1}. Marks are then cleared and a new
     * total is requested.
     */
    private void reset() {
        for (BudgetFilterCarConditionTermWrapper wrapper : mTermWrappers) {
            BudgetFilterCarConditionTermAdapter adapter = adapterOf(wrapper);
            adapter.resetBottom(NO_LIMIT);
            if (mSelectTermIdMap != null && adapter.getBaseInfoObj() != null) {
                mSelectTermIdMap.put(String.valueOf(adapter.getBaseInfoObj().getModuleId()), NO_LIMIT);
            }
        }
        if (mListener != null) {
            mListener.resetMoreFilterMark();
            mListener.requestTotalCountClick();
        }
    }

    /**
     * 格子点选：写入map，更新标记，请求总数
     */
    @Override
    public void termConditionClicked(BudgetFilterCarConditionModel.BaseInfoObj baseInfoObj) {
        // The selection is read from the module object. If nothing is selected, the click changes
        // nothing and no total is requested.
        BudgetFilterCarConditionModel.TermObj termObj = baseInfoObj.getSelectedTermObj();
        if (termObj == null) {
            return;
        }
        String key = String.valueOf(baseInfoObj.getModuleId());
        if (mSelectTermIdMap != null) {
            mSelectTermIdMap.put(key, termObj.getTermId());
        }
        if (mListener != null) {
            mListener.setMoreFilterMark(key, termObj.getTermId());
            mListener.requestTotalCountClick();
        }
    }

    public ViewGroup getView() {
        return mView;
    }

    /**
     * 底部按钮显示符合条件的车系数
     */
    public void refreshTotalCount(int totalCount) {
        if (mTotalView != null) {
            // The count is the only argument to the string resource's format.
            mTotalView.setText(String.format(YXCarLoanApp.getAppContext().getString(R.string.budget_total_text), totalCount));
        }
    }

    public void clear() {
        // Only the listener and wrappers are dropped. The view and the map reference stay, but
        // later clicks no longer reach the page.
        mListener = null;
        mTermWrappers.clear();
    }

    /**
     * 更多筛选弹层的事件
     */
    public interface MoreFilterClickListener {
        //确认，刷新列表
        void moreFilterClick();

        //请求符合条件的总数
        void requestTotalCountClick();

        //重置后清除标记
        void resetMoreFilterMark();

        //某模块选了termId（-1为不限）
        void setMoreFilterMark(String id, int termId);
    }
}
