/*
 * Shows price-range terms as a single-selection list of text rows, copying the BaseInfoObj's term
 * list when the adapter is constructed. mSelectedPos drives the highlight colour in
 * onBindViewHolder. A tap updates mSelectedPos, rebinds all rows and passes the tapped TermObj to
 * the PriceClickListener. setSelectedPos changes the selection with no redraw or callback, and
 * getSelectedPriceTermObj reads the term at that position.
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
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 排序的item
 */

public class BudgetFilterCarPriceTabApdater extends RecyclerView.Adapter<BudgetFilterCarPriceTabApdater.BudgetFilterCarPriceTabHolder> {
    /**
     * This is a private copy, so later changes to the BaseInfoObj's own list do not appear here.
     */
    private List<BudgetFilterCarConditionModel.TermObj> mPriceList = new ArrayList<>();
    /**
     * Defaults to 0, the first price term.
     */
    private int mSelectedPos = 0;
    private PriceClickListener mPriceClickListener;

    public BudgetFilterCarPriceTabApdater(BudgetFilterCarConditionModel.BaseInfoObj baseInfoObj, PriceClickListener listener) {
        if (baseInfoObj != null&&baseInfoObj.getTermObjList()!=null&&baseInfoObj.getTermObjList().size()>0) {
            mPriceList.addAll(baseInfoObj.getTermObjList());
        }
        this.mPriceClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // This is simply the list size, and 0 when the list is empty.
        return mPriceList != null&&mPriceList.size()>0? mPriceList.size() : 0;
    }

    /**
     * Needs a non-empty list and an in-range mSelectedPos. For example, with the default 0 and
     * three terms it returns the first.
     */
    public BudgetFilterCarConditionModel.TermObj getSelectedPriceTermObj(){
        return mPriceList.get(mSelectedPos);
    }

    @Override
    public void onBindViewHolder(BudgetFilterCarPriceTabHolder holder, int position) {
        if (mPriceList != null && mPriceList.size() > 0) {
            BudgetFilterCarConditionModel.TermObj data = mPriceList.get(position);
            if (data != null) {
                // Both branches set a colour, so recycled rows never keep a stale highlight.
                if(position==mSelectedPos){
                    holder.mSortDisTextView.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_font_red));
                }else{
                    holder.mSortDisTextView.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_font_333333));
                }
                holder.mSortDisTextView.setText(data.getTermName());
            }
        }
    }

    @Override
    public BudgetFilterCarPriceTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BudgetFilterCarPriceTabHolder(LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.budget_filter_list_item_sort, parent, false));
    }

    /**
     * Does not call notifyDataSetChanged or the listener. The caller must trigger a rebind for the
     * highlight to move.
     */
    public void setSelectedPos(int pos) {
        this.mSelectedPos = pos;
    }

    public class BudgetFilterCarPriceTabHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mSortDisTextView;

        public BudgetFilterCarPriceTabHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mSortDisTextView = (TextView) itemView.findViewById(R.id.budget_filter_pop_item_text);

        }

        @Override
        public void onClick(View view) {
            HookUtil.hookOnClick("onClick", view);

            // The new position is stored before the full rebind, so the old row loses its
            // highlight and the tapped row gains it.
            mSelectedPos = getLayoutPosition();
            notifyDataSetChanged();

            if (mPriceClickListener != null) {
                mPriceClickListener.priceClicked(mPriceList.get(mSelectedPos));

            }
        }
    }

    /**
     * Receives the TermObj at the tapped position after the selection has been updated.
     */
    public interface PriceClickListener{
        void priceClicked(BudgetFilterCarConditionModel.TermObj selectedTermObj);
    }

}
