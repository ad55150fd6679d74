/*
 * Shows the terms of one BaseInfoObj as selectable text items in a RecyclerView. It keeps the
 * chosen index in mSelectedpos and mirrors it into the BaseInfoObj through setSelectedPos. A tap
 * stores the position, rebinds all items, writes the position into the BaseInfoObj and hands that
 * object to the callback. reset and resetBottom both move the selection to the term with a given
 * id through setSelectedRefresh. reset also writes the position back and fires the callback, while
 * resetBottom only updates the display.
 */
package com.talderix.yxcarloan.budgetfiltercar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.budgetfiltercar.callback.TermConditionClickCallback;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;
import com.talderix.yxcarloan.utils.StrUtil;

import java.util.List;

public class BudgetFilterCarConditionTermAdapter extends RecyclerView.Adapter<BudgetFilterCarConditionTermAdapter.BudgetFilterCarConditionHolder> {

    /**
     * Both stay null when the constructor gets a null BaseInfoObj, and getItemCount then returns
     * 0.
     */
    private BudgetFilterCarConditionModel.BaseInfoObj mBaseInfoObj = null;
    private List<BudgetFilterCarConditionModel.TermObj> mTermObjList = null;
    private TermConditionClickCallback mTermConditionClickCallback;
    /**
     * Defaults to 0, so the first term is highlighted before any tap or reset.
     */
    private int mSelectedpos = 0;

    public BudgetFilterCarConditionTermAdapter(BudgetFilterCarConditionModel.BaseInfoObj baseInfoObj, TermConditionClickCallback termConditionClickCallback) {

        if (baseInfoObj != null) {
            mBaseInfoObj = baseInfoObj;
            // The adapter holds whatever list getTermObjList returns, without copying it into a
            // list of its own.
            mTermObjList = mBaseInfoObj.getTermObjList();
        }
        mTermConditionClickCallback = termConditionClickCallback;
    }

    public BudgetFilterCarConditionModel.BaseInfoObj getBaseInfoObj() {
        return mBaseInfoObj;
    }

    @Override
    public int getItemCount() {
        return mTermObjList != null ? mTermObjList.size() : 0;
    }

    @Override
    public void onBindViewHolder(BudgetFilterCarConditionHolder holder, int position) {

        if (mTermObjList != null && mTermObjList.size() > 0) {
            BudgetFilterCarConditionModel.TermObj term = mTermObjList.get(position);
            String strName = term.getTermName();
            if (!StrUtil.isEmpty(strName)) {
                // The inflated item layout's root is used directly as the TextView.
                TextView textView = ((TextView) holder.itemView);
                // Background and colour are set in both branches, so a recycled holder never keeps
                // the previous item's selected style.
                if (mSelectedpos == position) {
                    textView.setBackgroundResource(R.drawable.bg_budget_filter_item_selected_new);
                    textView.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_font_red));
                } else {
                    textView.setBackgroundResource(R.drawable.bg_budget_filter_item_unselected_new);
                    textView.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_budget_condition_unselected_text));
                }

                ((TextView) holder.itemView).setText(strName);
            }
        }
    }

    @Override
    public BudgetFilterCarConditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BudgetFilterCarConditionHolder(LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.layout_budget_filter_car_term_gridview_item, parent, false));
    }

    public class BudgetFilterCarConditionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public BudgetFilterCarConditionHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            HookUtil.hookOnClick("onClick", view);
            // The selection changes before notifyDataSetChanged, so the rebind highlights the
            // tapped item and un-highlights the old one.
            mSelectedpos = getLayoutPosition();
            notifyDataSetChanged();

            // mTermObjList is only non-null when mBaseInfoObj was set in the constructor. The
            // callback therefore receives the BaseInfoObj with its selected position already
            // updated.
            if (mTermConditionClickCallback != null && mTermObjList != null && mTermObjList.size() > 0) {
                if (mBaseInfoObj != null)
                    mBaseInfoObj.setSelectedPos(mSelectedpos);

                mTermConditionClickCallback.termConditionClicked(mBaseInfoObj);
            }
        }
    }

    /**
     * Fires the callback as a tap would. If no term has termId, mSelectedpos keeps its old value,
     * and that value is what gets written back and reported.
     */
    public void reset(int termId) {
        setSelectedRefresh(termId);
        if (mBaseInfoObj != null)
            mBaseInfoObj.setSelectedPos(mSelectedpos);
        if (mTermConditionClickCallback != null)
            mTermConditionClickCallback.termConditionClicked(mBaseInfoObj);
    }

    /**
     * Moves only the visible highlight. The BaseInfoObj and the callback are left untouched.
     */
    public void resetBottom(int termId) {
        setSelectedRefresh(termId);
    }

    /**
     * Expects a non-null term list, which means the adapter was built with a BaseInfoObj. The loop
     * stops at the first term with a matching id. With no match, nothing changes and no redraw
     * happens.
     */
    public void setSelectedRefresh(int termId) {

        for (int i = 0; i < mTermObjList.size(); i++) {
            BudgetFilterCarConditionModel.TermObj obj = mTermObjList.get(i);
            if (obj != null) {
                int id = obj.getTermId();
                if (id == termId) {
                    mSelectedpos = i;
                    notifyDataSetChanged();
                    break;
                }
            }
        }

    }
}
