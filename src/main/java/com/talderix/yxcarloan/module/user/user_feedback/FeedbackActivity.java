/*
 * Runs the feedback screen. initView wires the title's back button, the counter and the submit
 * button, and a TextWatcher keeps the counter and the button's enabled state in step with the
 * text. Tapping submit trims the text and sends it through FeedbackHttpMethods with a
 * ProgressSubscriber. The success toast and finish happen in onCompleted, while onNext and onError
 * do nothing. submit and onDestroy share the subscriber field, so a newer submit or leaving the
 * screen cancels the pending request.
 */
package com.talderix.yxcarloan.module.user.user_feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.view.TitleView;

/**
 * 意见反馈: the user writes up to MAX_LENGTH characters and sends them; the screen closes once the
 * server took them.
 */
public class FeedbackActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * This class uses it only as the counter's limit. For example, 37 typed characters display as
     * 37 against 200.
     */
    public static final int MAX_LENGTH = 200;

    private EditText etContent;
    private TextView tvCount;
    private Button btSubmit;
    /**
     * Holds only the newest submission, so that submit and onDestroy can cancel it.
     */
    private ProgressSubscriber<Object> feedbackSubscriber;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        titleView.setCenterTitleText(getString(R.string.save_feedback_title));
        titleView.setLeftImgBackground(R.mipmap.back);
        // The activity is also the back button's listener, and onClick treats every id other than
        // bt_submit as back.
        titleView.setLeftViewClickEvent(this);
        etContent = (EditText) findViewById(R.id.et_feedback);
        tvCount = (TextView) findViewById(R.id.tv_count);
        btSubmit = (Button) findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(this);
        // Disabled until the watcher sees non-blank text, and the counter starts at 0 because
        // nothing has been typed yet.
        btSubmit.setEnabled(false);
        tvCount.setText(getString(R.string.feedback_count, 0, MAX_LENGTH));
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the raw length, spaces included, while the button uses the
                // trimmed text. For example, three spaces show a count of 3 but keep submit
                // disabled.
                tvCount.setText(getString(R.string.feedback_count, s.length(), MAX_LENGTH));
                btSubmit.setEnabled(s.toString().trim().length() > 0);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_submit) {
            submit();
        } else {
            finish();
        }
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Checked again here, so that an all-blank text sends nothing even if submit is reached
        // while the button is enabled.
        if (content.length() == 0) {
            return;
        }
        // A second tap cancels the first request's subscriber, so only the latest request can
        // toast and close the screen.
        if (feedbackSubscriber != null) {
            feedbackSubscriber.cancel();
        }
        feedbackSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object data) {
            }

            // Left empty: the screen stays open with the text still in the field, so the user can
            // send again.
            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onCompleted() {
                // Success is taken from completion rather than from onNext, because the payload is
                // ignored.
                ToastUtils.show(FeedbackActivity.this, getString(R.string.feedback_success));
                finish();
            }
        }, this);
        FeedbackHttpMethods.getInstance().feedback(feedbackSubscriber, content);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a late onCompleted from showing a toast or calling finish on a
        // destroyed activity.
        if (feedbackSubscriber != null) {
            feedbackSubscriber.cancel();
        }
        super.onDestroy();
    }
}
