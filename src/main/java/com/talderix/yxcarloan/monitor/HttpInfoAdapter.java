/*
 * Adapts a list of HttpInformationDB records for a ListView, giving each row a fresh
 * HttpInfoHolder built on the holder_http_item layout. The holder's refreshView fills in the date,
 * response code, time consumed and URL from its record. A click on the row opens
 * MonitorDetailActivity for that record.
 */
package com.talderix.yxcarloan.monitor;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.talderix.sqllite.entity.HttpInformationDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.common.ui.listview.SimpleAdapter;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

import java.util.List;

public class HttpInfoAdapter extends SimpleAdapter<HttpInformationDB> {


    public HttpInfoAdapter(List<HttpInformationDB> list, BaseAppCompatActivity activity) {
        super(list, activity);
    }

    @Override
    public BaseViewHolder<HttpInformationDB> getItemHolder(int position) {
        // A new holder is created for every position requested, and position is not used to choose
        // the holder.
        return new HttpInfoHolder(mActivity);
    }

    public static class HttpInfoHolder extends BaseViewHolder<HttpInformationDB> {
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_time_consuming)
        TextView mTvTimeConsuming;
        @Bind(R.id.tv_url)
        TextView mTvUrl;

        public HttpInfoHolder(BaseAppCompatActivity activity) {
            super(activity);
        }

        @Override
        protected int initLayout() {
            return R.layout.holder_http_item;
        }

        @Override
        protected void initView() {

        }

        @Override
        public void onClick(View v) {
            // Reports the click to HookUtil before the base click handling runs and before the
            // detail screen opens for the record this row shows.
            HookUtil.hookOnClick("onClick",v);
            super.onClick(v);
            MonitorDetailActivity.open(mActivity, mInfo);
        }

        @Override
        public void refreshView() {
            mTvDate.setText(mInfo.getCurrent_date());
            // The response code is formatted with %d, so it must be an integer type; for a code of
            // 404 the text reads 状态:404.
            String status = String.format("状态:%d", mInfo.getResponse_code());
            mTvStatus.setText(status);
            String timeConsuming = String.format("耗时:%s", mInfo.getRequest_finish_time());
            mTvTimeConsuming.setText(timeConsuming);
            mTvUrl.setText(mInfo.getRequest_url());
        }
    }
}
