/*
 * Shows the qualification form. On start the presenter loads every module, and
 * initCreditIdentityInfo builds one label and one horizontal RadioGroup per module, tagged with
 * the module id, with each RadioButton tagged with its option id. Submit reads the card count and
 * finds each module's group by tag to get the checked option, falling back to RealCreditInfo's
 * defaults. Success sets RESULT_OK and finishes, which PromoteAmountActivity reads as the
 * qualification being done. A load failure shows the error view, and tapping it reloads.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract.MyCreditCheckingContract;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditBaseList;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.model.CreditIdentityModel;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.model.RealCreditInfo;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.presenter.MyCreditCheckingPresenter;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.view.TitleView;

import java.util.List;

/**
 * 我的资质：每项资质一组单选，加信用卡张数；提交后返回 RESULT_OK。
 */
public class MyCreditCheckingActivity extends BaseAppCompatActivity implements MyCreditCheckingContract.View {

    private TitleView mTitleView;
    private LinearLayout mModuleList;
    private EditText mCardCount;
    private Button mSubmit;
    private TextView mErrorView;

    /**
     * Created in initData, so it can still be null in onDestroy, which checks for that.
     */
    private MyCreditCheckingPresenter presenter;

    /**
     * Started without a request code, so a caller opening the screen this way never receives the
     * RESULT_OK set on success; PromoteAmountActivity uses startActivityForResult for that reason.
     */
    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyCreditCheckingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_credit_checking;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        mTitleView = (TitleView) findViewById(R.id.title_view);
        mModuleList = (LinearLayout) findViewById(R.id.credit_module_list);
        mCardCount = (EditText) findViewById(R.id.credit_card_count);
        mSubmit = (Button) findViewById(R.id.credit_checking_submit);
        mErrorView = (TextView) findViewById(R.id.credit_error_view);
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.my_credit_checking));
        mTitleView.setLeftImgBackground(R.mipmap.back);
        mTitleView.setLeftViewClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap hides the error view and asks for the list again.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorReload();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initData() {
        // attachView comes before the first request, so the answer has a view to reach.
        presenter = new MyCreditCheckingPresenter();
        presenter.attachView(this);
        presenter.getCreditBaseInfo();
    }

    @Override
    protected void onErrorReload() {
        mErrorView.setVisibility(View.GONE);
        presenter.getCreditBaseInfo();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so no answer arrives after the activity is gone.
        if (presenter != null) {
            presenter.cancel();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 每项一组单选，选项 id 放在按钮的 tag 里，预先选中上次提交的项。
     */
    @Override
    public void initCreditIdentityInfo(List<CreditBaseList> list) {
        // Clearing first lets a reload rebuild the form without duplicates; otherwise
        // findViewWithTag in checkedId would find only the first of two groups with the same tag.
        mErrorView.setVisibility(View.GONE);
        mModuleList.removeAllViews();
        for (CreditBaseList module : list) {
            TextView name = new TextView(this);
            name.setText(module.getModuleName());
            mModuleList.addView(name);
            RadioGroup group = new RadioGroup(this);
            group.setOrientation(RadioGroup.HORIZONTAL);
            // checkedId looks groups up by a boxed Integer, and findViewWithTag compares with
            // equals, so a group is found only if getModuleId yields an equal Integer.
            group.setTag(module.getModuleId());
            for (CreditBaseList.CreditBaseInfo info : module.getBaseInfo()) {
                RadioButton button = new RadioButton(this);
                // A unique id per button is what RadioGroup uses to track the checked button, and
                // check below needs it.
                button.setId(View.generateViewId());
                button.setText(info.getName());
                // checkedId casts this tag to Integer, so getId must yield an Integer or submit
                // throws ClassCastException.
                button.setTag(info.getId());
                group.addView(button);
                // If several options come marked as selected, each check replaces the previous
                // one, so the last marked option wins.
                if (info.getIsSelected()) {
                    group.check(button.getId());
                }
            }
            mModuleList.addView(group);
        }
    }

    @Override
    public void showErrorView() {
        // The form already built stays in place under the error view.
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void myCreditCheckingSuccess() {
        ToastUtils.show(this, getString(R.string.my_credit_checking_success));
        // PromoteAmountActivity turns this RESULT_OK into "qualification completed".
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void myCreditCheckingFailed() {
        // The form is kept as it is, so the user can submit again.
        ToastUtils.show(this, getString(R.string.my_credit_checking_failed));
    }

    private void submit() {
        // Unchosen modules keep the model's "none" id.
        RealCreditInfo none = new RealCreditInfo();
        // A blank field counts as 0 cards. Any other text goes to Integer.parseInt, which relies
        // on the field holding digits only.
        String count = mCardCount.getText().toString().trim();
        // Each module id is paired with the field its group supplies: 2 career, 3 credit, 4 house
        // state, 6 funds, 5 insurance. For example, if the button tagged 17 is checked in the
        // group tagged 6, fundsId is 17, even though that argument comes before the one from group
        // 5.
        presenter.myCreditInfoChecking(TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count),
                checkedId(2, none.realCareerId), checkedId(3, none.realCreditId), checkedId(4, none.realHouseStateId),
                checkedId(6, none.realFundsId), checkedId(5, none.realInsuranceId));
    }

    private int checkedId(int moduleId, int none) {
        // Searches mModuleList and its children for the first view whose tag equals the boxed
        // moduleId, and gets null when that module was not loaded.
        View group = mModuleList.findViewWithTag(moduleId);
        // instanceof is false for null as well, so a missing module falls through to the default.
        if (group instanceof RadioGroup) {
            // With nothing checked the id is View.NO_ID, for which findViewById returns null, so
            // the default is used.
            View checked = group.findViewById(((RadioGroup) group).getCheckedRadioButtonId());
            if (checked != null) {
                return (Integer) checked.getTag();
            }
        }
        return none;
    }
}
