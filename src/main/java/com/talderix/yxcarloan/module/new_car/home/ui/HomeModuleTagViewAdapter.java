/*
 * Supplies the four home shortcut tiles to a grid, each built from the fixed icon and label at the
 * same index, and reports taps by position to a single OnItemClickListener. Rows are recycled
 * through a ViewHolder kept in the row view's tag.
 */
package com.talderix.yxcarloan.module.new_car.home.ui;

import android.content.Context;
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
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeModuleTagViewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * ICON and TEXT are parallel arrays, and each index 0 to 3 is the position HomeModuleTagView
     * switches on, so reordering one without the other and that switch mismatches tiles and
     * actions.
     */
    private int[] ICON = {R.mipmap.home_module_insurance, R.mipmap.home_module_flagship
            , R.mipmap.home_module_tyd, R.mipmap.home_module_credit};
    private int[] TEXT = {R.string.home_module_insurance, R.string.home_module_flagship
            , R.string.home_module_tyd, R.string.home_module_credit};
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(
            OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HomeModuleTagViewAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // The tile count follows ICON; getItem and getItemId carry no data because clicks are
        // reported by position only.
        return ICON.length;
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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored in the tag, while a recycled row reuses
        // that holder, so the bound views are looked up only once per row.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_home_module, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //textView
        if (position < TEXT.length) {
            holder.mText.setText(YXCarLoanApp.getAppContext().getString(TEXT[position]));
        } else {
            holder.mText.setText("");
        }
        //image
        if (position < ICON.length) {
            holder.image.setImageResource(ICON[position]);
        }
        // The listener is replaced on every bind so a recycled row reports its current position.
        // setOnItemClickListener must be called before any tap, because the listener is used
        // without a null check.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick",v);
                mOnItemClickListener.onItemClick(position);
            }
        });
        return view;
    }

    public class ViewHolder {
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
}
