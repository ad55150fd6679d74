/*
 * Lists the terms of one condition group as tappable sort tabs and tracks which one is chosen. The
 * constructor copies the group's terms into the adapter's own list, so replacing the group's list
 * later does not reach the adapter. The choice always starts at index 0, whatever selected index
 * the group carries. A tap stores the row position, rebinds every row so only the chosen one is
 * drawn red, then passes that term to the listener. getSelectedSortTermObj reads the same index.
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
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel.BaseInfoObj;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel.TermObj;

import java.util.ArrayList;
import java.util.List;

public class BudgetFilterCarSortTabAdapter extends RecyclerView.Adapter
        <BudgetFilterCarSortTabAdapter.BudgetFilterCarSortTabHolder> {
    /**
     * Created once and never reassigned, so it is never null; a null or empty group leaves it
     * empty.
     */
    private List<BudgetFilterCarConditionModel.TermObj> mSortList =
            new ArrayList<BudgetFilterCarConditionModel.TermObj>();
    private int mSelectedPos = 0;
    private SortClickListener mSortClickListener;

    public BudgetFilterCarSortTabAdapter(BaseInfoObj sortObj, SortClickListener listener) {
        if(sortObj != null && sortObj.getTermObjList() != null && sortObj.getTermObjList().size() > 0) {
            mSortList.addAll(sortObj.getTermObjList());
        }

        this.mSortClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return (mSortList != null && mSortList.size() > 0) ? mSortList.size() : 0;
    }

    /**
     * Only call this when the list has entries, since get on an empty list throws.
     */
    public TermObj getSelectedSortTermObj(){
        return mSortList.get(mSelectedPos);
    }

    @Override
    public void onBindViewHolder(BudgetFilterCarSortTabHolder holder, int position) {
        if(mSortList != null && mSortList.size() > 0) {
            TermObj sortObj = mSortList.get(position);

            // A null entry skips both the color and the text, so a recycled row keeps its earlier
            // look.
            if(sortObj != null) {
                if(position == mSelectedPos) {
                    holder.mSortDisTextView.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_text_app_red));
                } else {
                    holder.mSortDisTextView.setTextColor(YXCarLoanApp.getAppContext().getResources().getColor(R.color.color_font_333333));
                }

                holder.mSortDisTextView.setText(sortObj.getTermName());
            }
        }
    }

    @Override
    public BudgetFilterCarSortTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new BudgetFilterCarSortTabHolder(LayoutInflater.from(YXCarLoanApp.getAppContext())
                .inflate(R.layout.budget_filter_list_item_sort, parent, false));
    }

    /**
     * Not static, so a click can write the adapter's selected index and notify the adapter
     * directly.
     */
    public class BudgetFilterCarSortTabHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView mSortDisTextView;

        public BudgetFilterCarSortTabHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mSortDisTextView = (TextView)itemView.findViewById(R.id.budget_filter_pop_item_text);
        }

        @Override
        public void onClick(final View view) {
            HookUtil.hookOnClick("onClick", view);
            mSelectedPos = getLayoutPosition();
            // Rebinding all rows is what clears the red color from the previously chosen row
            // before the listener runs.
            notifyDataSetChanged();

            if(mSortClickListener != null) {
                mSortClickListener.sortClicked(mSortList.get(mSelectedPos));
            }
        }
    }

    public interface SortClickListener{
        void sortClicked(TermObj sort);
    }
}
