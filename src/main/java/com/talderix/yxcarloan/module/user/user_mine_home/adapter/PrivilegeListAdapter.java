/*
 * Binds a list of privilege records to rows inflated from layout_privilege_item for an
 * AdapterView. getView inflates a row once and caches its child views in a PrivilegeViewHolder
 * stored as the row's tag. On each call it fills the title, description, mark, cost, button text
 * and icon from the Privilege at that position. refereshData swaps the list contents in place and
 * calls notifyDataSetChanged, which makes the host view call getCount and getView again.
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
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.utils.StrUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeListAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount returns 0 before any data arrives. The second
     * constructor replaces it with the caller's own list object, so later refereshData calls clear
     * and refill that same object.
     */
    private List<UserCenter.UserInfo.Privilege> mPrivilegeList = new ArrayList<UserCenter.UserInfo.Privilege>(8);

    public PrivilegeListAdapter() {
    }

    public PrivilegeListAdapter(List<UserCenter.UserInfo.Privilege> mPrivilegeList) {
        this.mPrivilegeList = mPrivilegeList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the host view asks for no position.
        return mPrivilegeList == null ? 0 : mPrivilegeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPrivilegeList == null ? null : mPrivilegeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids move with the items when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PrivilegeViewHolder mViewHolder;
        // A null convertView means no recycled row is available. Otherwise the holder saved with
        // setTag is reused, so values set for an earlier item stay unless they are overwritten
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(YXCarLoanApp.getAppContext()).inflate(R.layout.layout_privilege_item, parent, false);
            mViewHolder = new PrivilegeViewHolder();
            mViewHolder.mConvertView = convertView;
            mViewHolder.mIcon = (SimpleDraweeView) convertView.findViewById(R.id.privilege_icon);
            mViewHolder.mTitleView = (TextView) convertView.findViewById(R.id.privilege_title);
            mViewHolder.mDescriptionView = (TextView) convertView.findViewById(R.id.privilege_description);
            mViewHolder.mCostView = (TextView) convertView.findViewById(R.id.privilege_cost);
            mViewHolder.mButtonTxtView = (TextView) convertView.findViewById(R.id.privilege_button_txt);
            mViewHolder.mArrowView = (SimpleDraweeView) convertView.findViewById(R.id.arrow_right);
            mViewHolder.mBottomLineView = convertView.findViewById(R.id.bottom_line);
            mViewHolder.mMarkView = (TextView) convertView.findViewById(R.id.mark);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (PrivilegeViewHolder) convertView.getTag();
        }
        if (mPrivilegeList != null) {
            UserCenter.UserInfo.Privilege mPrivilege = mPrivilegeList.get(position);
            // A null entry returns the row without binding, showing whatever the row held before.
            if (mPrivilege == null) {
                return mViewHolder.mConvertView;
            }
            String mIcon = mPrivilege.getIcon();
            // Empty or null strings skip setImageURI and setText, so the icon, title and
            // description keep their previous content on a recycled row.
            if (!StrUtil.isEmpty(mIcon)) {
                mViewHolder.mIcon.setImageURI(Uri.parse(mIcon));
            }
            String mTitle = mPrivilege.getTitle();
            if (!StrUtil.isEmpty(mTitle)) {
                mViewHolder.mTitleView.setText(mTitle);
            }
            String mMark = mPrivilege.getMark();
            // An empty mark is removed from the layout with GONE, whereas an empty cost below uses
            // INVISIBLE and keeps its space.
            if (!StrUtil.isEmpty(mMark)) {
                mViewHolder.mMarkView.setVisibility(View.VISIBLE);
                mViewHolder.mMarkView.setText(mMark);
            } else {
                mViewHolder.mMarkView.setVisibility(View.GONE);
            }

            String mDescription = mPrivilege.getDescription();
            if (!StrUtil.isEmpty(mDescription)) {
                mViewHolder.mDescriptionView.setText(mDescription);
            }
            String mCost = mPrivilege.getConst();
            if (!StrUtil.isEmpty(mCost)) {
                mViewHolder.mCostView.setVisibility(View.VISIBLE);
                mViewHolder.mCostView.setText(mCost);
            } else {
                mViewHolder.mCostView.setVisibility(View.INVISIBLE);
            }
            String mButtonTxt = mPrivilege.getButtonTxt();
            // Only the arrow's visibility follows the button text; the button text view itself is
            // not hidden here.
            if (!StrUtil.isEmpty(mButtonTxt)) {
                mViewHolder.mArrowView.setVisibility(View.VISIBLE);
                mViewHolder.mButtonTxtView.setText(mButtonTxt);
            } else {
                mViewHolder.mArrowView.setVisibility(View.GONE);
            }
        }

        return mViewHolder.mConvertView;
    }

    public class PrivilegeViewHolder {
        public View mConvertView;
        public SimpleDraweeView mIcon;
        public TextView mTitleView;
        public TextView mMarkView;
        public TextView mDescriptionView;
        public TextView mCostView;
        public TextView mButtonTxtView;
        public SimpleDraweeView mArrowView;
        public View mBottomLineView;
    }

    public void refereshData(List<UserCenter.UserInfo.Privilege> _privilegeList) {
        // A null or empty list is ignored, so this method cannot clear the adapter and the old
        // rows stay shown.
        if (_privilegeList != null && _privilegeList.size() > 0) {
            mPrivilegeList.clear();
            mPrivilegeList.addAll(_privilegeList);
            notifyDataSetChanged();
        }
    }
}
