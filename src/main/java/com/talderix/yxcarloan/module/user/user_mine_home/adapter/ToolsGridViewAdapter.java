/*
 * Fills a four-column grid of tool cells from UserTools records. It inflates
 * layout_user_main_tool_item once per cell and caches the cell's views in a ToolViewHolder tag.
 * Each getView call hides the right divider on the last column and the bottom divider on the last
 * row, then sets the icon and title. refreshData replaces the list contents and notifies the grid.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserTools;
import com.talderix.yxcarloan.utils.StrUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ToolsGridViewAdapter extends BaseAdapter {

    private List<UserTools> mToolBeanList = new ArrayList<>();

    public ToolsGridViewAdapter() {
    }

    public ToolsGridViewAdapter(List<UserTools> mToolBeanList) {
        this.mToolBeanList = mToolBeanList;
    }

    @Override
    public int getCount() {
        return mToolBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mToolBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Returns null instead of a cell when the list is null or empty.
        if (mToolBeanList != null && mToolBeanList.size() != 0) {

            ToolViewHolder mToolViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.layout_user_main_tool_item, parent, false);
                mToolViewHolder = new ToolViewHolder();
                mToolViewHolder.mConvertView = convertView;
                mToolViewHolder.mToolIconView = (SimpleDraweeView) convertView.findViewById(R.id.tool_icon);
                mToolViewHolder.mToolTitleView = (TextView) convertView.findViewById(R.id.tool_title);
                mToolViewHolder.mBottomLine = convertView.findViewById(R.id.bottom_line);
                mToolViewHolder.mRightLine = convertView.findViewById(R.id.right_line);
                convertView.setTag(mToolViewHolder);
            } else {
                mToolViewHolder = (ToolViewHolder) convertView.getTag();
            }

            // Positions 3, 7, 11 and so on give (position + 1) % 4 == 0, which is the fourth
            // column of each row.
            if ((position + 1) % 4 == 0) {// 能整除4的，既看做没有右边分隔线
                mToolViewHolder.mRightLine.setVisibility(View.GONE);
            }
            if (mToolBeanList.size() <= 4) {// 只有一行数据时，没有底部分隔线
                mToolViewHolder.mBottomLine.setVisibility(View.GONE);
            } else {// 4条以上的数据
                // Integer division gives the number of items in full rows. With 10 items, 10 / 4 *
                // 4 = 8, so positions 8 and 9 (9 and 10 after the +1) lose the bottom line. With 8
                // items no position passes 8, so the second full row keeps its bottom line.
                if (position + 1 > (mToolBeanList.size() / 4) * 4) {// 最后一行不满4个的item，都没有底部分隔线
                    mToolViewHolder.mBottomLine.setVisibility(View.GONE);
                }
            }

            UserTools mToolBean = mToolBeanList.get(position);
            if (mToolBean != null) {
                if (!StrUtil.isEmpty(mToolBean.getToolIcon())) {
                    mToolViewHolder.mToolIconView.setImageURI(Uri.parse(mToolBean.getToolIcon()));
                }
                if (!StrUtil.isEmpty(mToolBean.getToolName())) {
                    mToolViewHolder.mToolTitleView.setText(mToolBean.getToolName());
                }
            }
            return mToolViewHolder.mConvertView;
        } else {
            return null;
        }
    }

    public class ToolViewHolder {
        public View mConvertView;
        public SimpleDraweeView mToolIconView;
        public TextView mToolTitleView;
        public View mBottomLine;
        public View mRightLine;
    }

    public void refreshData(List<UserTools> _toolBeanList) {
        // Null or empty input is ignored and the current tools stay. A non-empty list is copied
        // into the held list before the grid is notified.
        if (_toolBeanList != null && _toolBeanList.size() > 0) {
            mToolBeanList.clear();
            mToolBeanList.addAll(_toolBeanList);
            this.notifyDataSetChanged();
        }

    }
}
