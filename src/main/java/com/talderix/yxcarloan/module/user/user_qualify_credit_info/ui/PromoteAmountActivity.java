/*
 * Shows two steps toward a higher limit, real-name verification and qualification, each labelled
 * done or still to do. Both flags start from the opener's extras or from saved state. A flag turns
 * true only when that step's screen returns RESULT_OK. showState copies both flags into the
 * activity result every time it runs, so the opener always gets the current flags with RESULT_OK,
 * whether or not anything changed.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.view.TitleView;

/**
 * 提额：实名认证和完善资质两步，各自显示是否已完成，点未完成的一步去办理。
 * 返回时带上两步的状态（isAuthed、hasQualification）。
 */
public class PromoteAmountActivity extends BaseAppCompatActivity {

    /**
     * Public so the opener can match this request in its own onActivityResult.
     */
    public static final int PROMOTE_AMOUNT_REQ_CODE = 9;
    /**
     * Must differ from RealNameAuthActivity.REAL_NAME_AUTH_REQ_CODE, or onActivityResult, which
     * tests that code first, would credit the wrong step.
     */
    private static final int QUALIFICATION_REQ_CODE = 10;

    private TextView mRealNameState;
    private TextView mQualificationState;

    /**
     * Within this screen these only ever go from false to true.
     */
    private boolean mIsAuthed;
    private boolean mHasQualification;

    public static void openForResult(Activity activity, boolean isAuthed, boolean hasQualification) {
        Intent intent = new Intent(activity, PromoteAmountActivity.class);
        intent.putExtra("isAuthed", isAuthed);
        intent.putExtra("hasQualification", hasQualification);
        activity.startActivityForResult(intent, PROMOTE_AMOUNT_REQ_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promote_amount;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        // Saved state wins over the launch extras, so a step completed here survives a recreate; a
        // missing key reads as false.
        Bundle from = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (from != null) {
            mIsAuthed = from.getBoolean("isAuthed");
            mHasQualification = from.getBoolean("hasQualification");
        }
    }

    @Override
    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        titleView.setCenterTitleText(getString(R.string.promote_amount));
        titleView.setLeftImgBackground(R.mipmap.back);
        titleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRealNameState = (TextView) findViewById(R.id.promote_real_name_state);
        mQualificationState = (TextView) findViewById(R.id.promote_qualification_state);
        findViewById(R.id.promote_real_name_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1 or 0 for the current verification state. The step is credited only if
                // that screen answers REAL_NAME_AUTH_REQ_CODE with RESULT_OK.
                RealNameAuthActivity.openActivity(PromoteAmountActivity.this, mIsAuthed ? 1 : 0);
            }
        });
        findViewById(R.id.promote_qualification_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that MyCreditCheckingActivity's RESULT_OK reaches
                // onActivityResult; its openActivity would not deliver it.
                startActivityForResult(new Intent(PromoteAmountActivity.this, MyCreditCheckingActivity.class),
                        QUALIFICATION_REQ_CODE);
            }
        });
    }

    @Override
    protected void initData() {
        showState();
    }

    private void showState() {
        mRealNameState.setText(mIsAuthed ? R.string.promote_state_authed : R.string.promote_state_to_auth);
        mQualificationState.setText(mHasQualification ? R.string.promote_state_completed : R.string.promote_state_to_complete);
        // Called from initData too, so the opener gets the starting flags even if the user leaves
        // at once.
        Intent result = new Intent();
        result.putExtra("isAuthed", mIsAuthed);
        result.putExtra("hasQualification", mHasQualification);
        setResult(RESULT_OK, result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step changes nothing, and the result set earlier stands.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == RealNameAuthActivity.REAL_NAME_AUTH_REQ_CODE) {
            mIsAuthed = true;
        } else if (requestCode == QUALIFICATION_REQ_CODE) {
            mHasQualification = true;
        }
        // Refreshes both the labels and the activity result.
        showState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys that onCreateBundle reads back.
        outState.putBoolean("isAuthed", mIsAuthed);
        outState.putBoolean("hasQualification", mHasQualification);
    }
}
