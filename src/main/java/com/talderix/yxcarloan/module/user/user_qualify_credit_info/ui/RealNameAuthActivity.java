/*
 * Collects a person's name and certificate number and submits them to RealNameAuthPresenter for
 * verification, or shows an already verified identity in masked form. Which of the two it does
 * depends on an integer mode passed in the launching Intent. Mode 0 shows the input fields and
 * fetches the title through getTitleInfo. Mode 1 hides the inputs and fills read-only rows from
 * the UserModel user. The presenter calls back through the RealNameAuthContract.View methods, text
 * watchers copy the inputs into name and certificateNumber, and the mode and typed values survive
 * recreation through onSaveInstanceState and onCreateBundle.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract.RealNameAuthContract;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.presenter.RealNameAuthPresenter;
import com.talderix.yxcarloan.view.TitleView;

public class RealNameAuthActivity extends BaseAppCompatActivity implements RealNameAuthContract.View {

    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.real_name_auth_title_tx)
    TextView mRealNameTitle;
    @Bind(R.id.real_name_auth_bt)
    Button mRealNameAuthBt;
    @Bind(R.id.real_name_et)
    EditText mRealNameEt;
    @Bind(R.id.real_certificate_et)
    EditText mRealCertificateEt;
    @Bind(R.id.real_name_layout)
    RelativeLayout mRealNameLayout;
    @Bind(R.id.credit_type_layout)
    RelativeLayout mCreditTypeLayout;
    @Bind(R.id.credit_number_layout)
    RelativeLayout mCreditNumberLayout;
    @Bind(R.id.real_name_tx)
    TextView mRealNameTx;
    @Bind(R.id.credit_type_tx)
    TextView mCrediTypeTx;
    @Bind(R.id.credit_number_tx)
    TextView mCreditNumberTx;
    @Bind(R.id.remind_content_tx)
    TextView mRemindContentTx;

    private String limitPrice = "60000元";
    private static final int titleTypeId = 1;
    private SpannableStringBuilder spannableStringBuilder;
    private RealNameAuthPresenter presenter;
    private String name;
    private String certificateNumber;
    /**
     * Sent with every verification request. While it equals 105, the certificate-type row is given
     * the identity-card label.
     */
    private int certificateType = 105;
    /**
     * Both openActivity overloads use this request code, so callers match the returned result in
     * onActivityResult against this constant.
     */
    public final static int REAL_NAME_AUTH_REQ_CODE = 8;
    /**
     * Mode 0 lays out the input form and mode 1 the completed, read-only view. onCreateBundle
     * reads it from the Intent or saved state, falling back to 2, which matches neither branch.
     */
    private int isOpenSecondActivity = 2;
    /**
     * Set only after a successful verification in mode 1. The close button and back key then
     * return RESULT_OK.
     */
    private boolean mAuthSucc = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Takes the credit limit text and builds the title as prefix, limit and suffix, with only the
     * limit coloured. It then reapplies the visibility for the current mode.
     */
    @Override
    public void initRealNameTitle(String limitPrice) {
        this.limitPrice = limitPrice;
        spannableStringBuilder = new SpannableStringBuilder("完成实名认证，立即领取" + this.limitPrice + "车贷额度");
        // The span runs from the prefix length to the total length minus the suffix length. The
        // prefix has 11 characters and the suffix 4, so with "60000元" (6 characters) the
        // 21-character text is coloured from index 11 to 17, exactly the limit.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#e9474d")), "完成实名认证，立即领取".length(), spannableStringBuilder.length() - "车贷额度".length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mRealNameTitle.setText(spannableStringBuilder);
        initRealNameCheckingView();
    }

    /**
     * Starts this screen for a result, storing the mode under "isOpenSecondActivity". The result
     * comes back to the given Activity's onActivityResult.
     */
    public static void openActivity(Activity activity,int isOpenSecondActivity) {
        Intent intent = new Intent(activity, RealNameAuthActivity.class);
        intent.putExtra("isOpenSecondActivity",isOpenSecondActivity);
        activity.startActivityForResult(intent,REAL_NAME_AUTH_REQ_CODE);
    }

    /**
     * Same launch, but made through the Fragment, so the result comes back to the fragment's
     * onActivityResult.
     */
    public static void openActivity(Fragment fragment,int isOpenSecondActivity) {
        Intent intent = new Intent(fragment.getContext(), RealNameAuthActivity.class);
        intent.putExtra("isOpenSecondActivity",isOpenSecondActivity);
        fragment.startActivityForResult(intent,REAL_NAME_AUTH_REQ_CODE);
    }

    @Override
    protected void initData() {
        presenter = new RealNameAuthPresenter();
        // The presenter is attached before any request is sent, so its callbacks can reach this
        // view.
        presenter.attachView(this);
        // The mode decides the first request: title info in mode 0, existing real-name content in
        // mode 1. Any other mode sends nothing.
        if (isOpenSecondActivity == 0) {
            presenter.getTitleInfo(titleTypeId);
        } else if (isOpenSecondActivity == 1) {
            presenter.getRealNameContent();
        }

    }

    @Override
    protected void onErrorReload() {
        // The retry path requests real-name content whatever the mode is.
        presenter.getRealNameContent();
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        // On recreation, the typed name and number and the mode come from the saved Bundle. On a
        // first start, only the mode is read, from the Intent, with 2 when the extra is absent.
        if (savedInstanceState != null) {
            name = savedInstanceState.getString("name", "");
            certificateNumber = savedInstanceState.getString("certificateNumber", "");
            isOpenSecondActivity = savedInstanceState.getInt("isOpenSecondActivity", 2);
        } else {
            isOpenSecondActivity = getIntent().getIntExtra("isOpenSecondActivity", 2);
        }
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE9);

        mTitleView.setCenterTitleText(getString(R.string.real_name_auth));
        mTitleView.setRightViewText(getString(R.string.real_name_close));
        mTitleView.setRightTitleTextColor(getResources().getColor(R.color.color_font_name_close));
        mTitleView.setRightTitleTextSize(15);
        mTitleView.setRightViewClickEvent(new OnBackClickListener());
        // Submit stays disabled until both inputs hold text; the watchers enable it.
        mRealNameAuthBt.setEnabled(false);
        mRealNameAuthBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // Sends the values last copied by the watchers, not a fresh read of the inputs.
                presenter.realNameIditify(name, certificateType, certificateNumber);
            }
        });
        // Restored text is put back before the watchers are added, so this setText does not fire
        // them and the button stays disabled until the next edit. A value that is null or exactly
        // one space is skipped.
        if (name != null && !name.equals(" ")) {
            mRealNameEt.setText(name);
        }
        mRealNameEt.addTextChangedListener(new NameWatcherListener());
        if (certificateNumber != null && !certificateNumber.equals(" ")) {
            mRealCertificateEt.setText(certificateNumber);
        }
        mRealCertificateEt.addTextChangedListener(new CertificateWatcherListener());
        // Applies the mode's visibility now. initRealNameTitle and initRealNameContent apply it
        // again after data arrives.
        initRealNameCheckingView();
    }

    /**
     * Switches between the input layout and the read-only layout according to the mode. For any
     * mode other than 0 or 1 it changes nothing, leaving the layout's own defaults.
     */
    private void initRealNameCheckingView() {
        if (isOpenSecondActivity == 0) {
            mRealNameLayout.setVisibility(View.GONE);
            mCreditTypeLayout.setVisibility(View.GONE);
            mCreditNumberLayout.setVisibility(View.GONE);
            mRemindContentTx.setVisibility(View.GONE);
            mRealNameEt.setVisibility(View.VISIBLE);
            mRealCertificateEt.setVisibility(View.VISIBLE);
            mRealNameAuthBt.setVisibility(View.VISIBLE);
        } else if (isOpenSecondActivity == 1) {
            mRealNameLayout.setVisibility(View.VISIBLE);
            mCreditTypeLayout.setVisibility(View.VISIBLE);
            mCreditNumberLayout.setVisibility(View.VISIBLE);
            mRealNameEt.setVisibility(View.GONE);
            mRealCertificateEt.setVisibility(View.GONE);
            mRealNameAuthBt.setVisibility(View.GONE);
            mRemindContentTx.setVisibility(View.VISIBLE);
            mRemindContentTx.setVisibility(View.GONE);
            // Wraps five string resources in font and paragraph markup, which Html.fromHtml
            // renders into the reminder text.
            String remindContent = String.format("<font  size=15 color=#c8c8c8>%s</font>" +
                            "<p style = margin:30px ><font  size=14 color=#000000>%s<br></font></p>" +
                            "<p style = margin:30px ><font size=14 color=#666666>%s<br>%s<br>%s<br></font></p>",
                    getResources().getString(R.string.remind_content_title),
                    getResources().getString(R.string.remind_content_first),
                    getResources().getString(R.string.remind_content_third),
                    getResources().getString(R.string.remind_content_forth),
                    getResources().getString(R.string.remind_content_fifth));
            mRemindContentTx.setText(Html.fromHtml(remindContent));
            mRealNameTitle.setText("已完成实名认证");
            // Reads the current user from UserModel. With no user, the rows keep their layout
            // text. With no certificate number, the type and number rows are left unset.
            if (UserModel.getInstance().getUser() != null) {
                if(UserModel.getInstance().getUser().getRealName()!=null){
                    mRealNameTx.setText(UserModel.getInstance().getUser().getRealName());
                }
                StringBuilder certificateNumberString = new StringBuilder();
                if (UserModel.getInstance().getUser().getCertificateNumber() != null) {
                    for (int i = 0; i < UserModel.getInstance().getUser().getCertificateNumber().length(); i++) {
                        char currentChar = UserModel.getInstance().getUser().getCertificateNumber().charAt(i);
                        // Keeps only the first and last characters, so an 8-character ABCDEFGH
                        // shows as A******H. Numbers of length 1 or 2 show unchanged.
                        if (i >= 1 && i <= (UserModel.getInstance().getUser().getCertificateNumber().length() - 2)) {
                            certificateNumberString.append('*');
                        } else {
                            certificateNumberString.append(currentChar);
                        }
                    }
                    if (certificateType == 105) {
                        mCrediTypeTx.setText("身份证");
                    }
                    mCreditNumberTx.setText(certificateNumberString.toString());
                }
            }
        }
    }

    @Override
    public void realNameIditifySuccess() {

        Toast.makeText(this, "认证成功", Toast.LENGTH_SHORT).show();
        // In mode 0, success returns RESULT_OK carrying the submitted name and certificateNumber,
        // then finishes.
        if (isOpenSecondActivity == 0) {
            Intent intent = new Intent();
            intent.putExtra("name", name);
            intent.putExtra("certificateNumber", certificateNumber);
            setResult(RESULT_OK, intent);
            finish();
        } else if (isOpenSecondActivity == 1) {
            mRealNameAuthBt.setVisibility(View.GONE);
            mRealNameLayout.setVisibility(View.VISIBLE);
            mCreditTypeLayout.setVisibility(View.VISIBLE);
            mCreditNumberLayout.setVisibility(View.VISIBLE);
            mRealNameEt.setVisibility(View.GONE);
            mRealCertificateEt.setVisibility(View.GONE);
            mRealNameTitle.setText("已完成实名认证");
            mRealNameTx.setText(name);
            if (certificateType == 105) {
                mCrediTypeTx.setText("身份证");
            }
            StringBuilder certificateNumberString = new StringBuilder();
            // Keeps the first six characters and the last one, so an 18-character
            // ABCDEFGHIJKLMNOPQR becomes ABCDEF***********R. With 7 or fewer characters nothing is
            // starred.
            for (int i = 0; i < certificateNumber.length(); i++) {
                char currentChar = certificateNumber.charAt(i);
                if (i >= 6 && i <= (certificateNumber.length() - 2)) {
                    certificateNumberString.append('*');
                } else {
                    certificateNumberString.append(currentChar);
                }
            }
            mCreditNumberTx.setText(certificateNumberString.toString());
            // Remembered so that leaving through close or back reports RESULT_OK.
            mAuthSucc = true;
        }
    }

    @Override
    public void realNameIditifyFail() {
        Toast.makeText(this, "认证失败，请重新认证", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initRealNameContent(User user) {
        initRealNameCheckingView();
    }


    /**
     * Runs on each edit to the name input; only afterTextChanged acts.
     */
    private class NameWatcherListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only while both inputs are non-empty. name and
            // certificateNumber are copied only in that case, so after one input is cleared they
            // still hold the last complete pair.
            if (mRealNameEt.getText() != null && mRealNameEt.getText().toString().length()>0) {
                if(mRealCertificateEt.getText() != null && mRealCertificateEt.getText().toString().length()>0){
                    name = mRealNameEt.getText().toString();
                    certificateNumber = mRealCertificateEt.getText().toString();
                    mRealNameAuthBt.setEnabled(true);
                    mRealNameAuthBt.setBackgroundResource(R.color.color_loan_able_button);
                }else {
                    mRealNameAuthBt.setEnabled(false);
                    mRealNameAuthBt.setBackgroundResource(R.color.color_loan_unable_button);
                }
            } else {
                mRealNameAuthBt.setEnabled(false);
                mRealNameAuthBt.setBackgroundResource(R.color.color_loan_unable_button);
            }
        }
    }

    /**
     * Same check as NameWatcherListener, attached to the certificate input so that edits to either
     * field re-evaluate the button.
     */
    private class CertificateWatcherListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mRealNameEt.getText() != null && mRealNameEt.getText().toString().length()>0) {
                if(mRealCertificateEt.getText() != null && mRealCertificateEt.getText().toString().length()>0){
                    name = mRealNameEt.getText().toString();
                    certificateNumber = mRealCertificateEt.getText().toString();
                    mRealNameAuthBt.setEnabled(true);
                    mRealNameAuthBt.setBackgroundResource(R.color.color_loan_able_button);
                }else {
                    mRealNameAuthBt.setEnabled(false);
                    mRealNameAuthBt.setBackgroundResource(R.color.color_loan_unable_button);
                }
            } else {
                mRealNameAuthBt.setEnabled(false);
                mRealNameAuthBt.setBackgroundResource(R.color.color_loan_unable_button);
            }
        }
    }

    /**
     * Handles the title bar's close button. finish runs in every case, and the isFinishing check
     * skips setting a result once finishing has begun.
     */
    private class OnBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            if (!isFinishing()) {
                // Sets an empty RESULT_OK only after a mode-1 success. Otherwise it leaves
                // whatever result was already set.
                if(mAuthSucc) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                }
            }
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled like the close button. Returning true consumes it, so the
        // default back handling does not also run; any other key returns false, reporting it
        // unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isFinishing()) {
                if(mAuthSucc) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                }
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the mode and the last complete name and number pair so onCreateBundle can restore
        // them after recreation.
        outState.putInt("isOpenSecondActivity", isOpenSecondActivity);
        outState.putString("name",name);
        outState.putString("certificateNumber",certificateNumber);
    }
}
