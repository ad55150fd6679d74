/*
 * Shows one recorded HTTP call as plain text. open puts the HttpInformationDB record into the
 * intent as a Serializable, and onCreateBundle reads it back into mInfo. initData then joins every
 * field into labelled paragraphs and sets them on a single TextView.
 */
package com.talderix.yxcarloan.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talderix.sqllite.entity.HttpInformationDB;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

/**
 * Everything recorded about one HTTP call: request, answer, time taken and error.
 */
public class MonitorDetailActivity extends BaseAppCompatActivity {
    private static final String EXTRA_INFO = "http_info";

    private HttpInformationDB mInfo;

    public static void open(Activity activity, HttpInformationDB info) {
        Intent intent = new Intent(activity, MonitorDetailActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_detail;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        mInfo = (HttpInformationDB) getIntent().getSerializableExtra(EXTRA_INFO);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Without the extra, mInfo is null, so the text view is never filled and the screen stays
        // blank.
        if (mInfo == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        line(text, "请求时间", mInfo.getCurrent_date());
        line(text, "请求类型", mInfo.getRequest_type());
        line(text, "请求方式", mInfo.getRequest_method());
        line(text, "接口地址", mInfo.getRequest_url());
        line(text, "接口IP", mInfo.getDomain_ip());
        line(text, "耗时(ms)", mInfo.getRequest_finish_time());
        line(text, "响应码", mInfo.getResponse_code());
        line(text, "请求失败", mInfo.getRequest_error());
        line(text, "请求头", mInfo.getRequest_header());
        line(text, "请求体", mInfo.getRequest_body());
        line(text, "响应头", mInfo.getResponse_header());
        line(text, "响应体", mInfo.getResponse_body());
        ((TextView) findViewById(R.id.tv_http_detail)).setText(text);
    }

    /**
     * Each field becomes "label: value" followed by a blank line. A null value prints as nothing,
     * because StringBuilder would otherwise append the word null; for example, a call with no
     * error gives "请求失败: ".
     */
    private static void line(StringBuilder text, String name, Object value) {
        text.append(name).append(": ").append(value == null ? "" : value).append("\n\n");
    }
}
