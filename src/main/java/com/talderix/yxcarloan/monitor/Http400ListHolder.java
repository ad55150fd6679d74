/*
 * Shows a list of HttpInformationDB records in the ListView of the holder_http_list layout.
 * refreshView reads mInfo and mActivity inherited from BaseViewHolder, builds one HttpInfoAdapter
 * on its first call and attaches it to the list, and on later calls only passes the new list to
 * that adapter through setData.
 */
package com.talderix.yxcarloan.monitor;

import android.widget.ListView;

import butterknife.Bind;

import com.talderix.sqllite.entity.HttpInformationDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

import java.util.List;

public class Http400ListHolder extends BaseViewHolder<List<HttpInformationDB>> {

    /**
     * Created lazily by refreshView and then reused, so the ListView keeps a single adapter across
     * refreshes.
     */
    private HttpInfoAdapter mAdapter;

    @Bind(R.id.lv_http_list)
    ListView mLvHttpList;

    public Http400ListHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected int initLayout() {
        return R.layout.holder_http_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void refreshView() {
        if (mAdapter == null) {
            mAdapter = new HttpInfoAdapter(mInfo, mActivity);
            mLvHttpList.setAdapter(mAdapter);
        } else {
            mAdapter.setData(mInfo);
        }
    }
}
