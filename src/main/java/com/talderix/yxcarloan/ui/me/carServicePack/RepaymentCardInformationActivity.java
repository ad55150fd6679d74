/*
 * Loads the repayment card tied to one order and shows the holder's name, masked ID number, masked
 * card number, bank name and masked phone, or else a no-data layout. onCreateBundle takes the
 * order id from the launching bundle, and initData asks the presenter for the card. The presenter
 * answers through showRepaymentCardInformation, showEmptyView or error. The loaded bean is kept in
 * mItem so the edit button can pass it, with the user's phone, to an SMS dialog.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.repayment_card_information.RepaymentCardInformationBean;
import com.talderix.yxcarloan.module.user.repayment_card_information.RepaymentCardInformationContract;
import com.talderix.yxcarloan.module.user.repayment_card_information.RepaymentCardInformationPresenter;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.ui.me.carServicePack.dialog.SMSDialog;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.view.TitleView;
import com.tencent.cos.xml.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 产品简介: 车服务包还款卡信息
 */

public class RepaymentCardInformationActivity extends BaseAppCompatActivity implements RepaymentCardInformationContract.View{

    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.rci_no_data_layout)
    LinearLayout mNoData;
    @Bind(R.id.rci_name)
    TextView mName;
    @Bind(R.id.rci_id)
    TextView mId;
    @Bind(R.id.rci_cardId)
    TextView mCardId;
    @Bind(R.id.rci_bankName)
    TextView mBankName;
    @Bind(R.id.rci_phone)
    TextView mPhone;

    public static void show(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RepaymentCardInformationActivity.class);
        // The caller's bundle is nested under the key BUNDLE, which onCreateBundle reads back.
        intent.putExtra("BUNDLE", bundle);
        context.startActivity(intent);
    }

    private String mOrderId;
    private RepaymentCardInformationPresenter repaymentCardInformationPresenter;

    public RepaymentCardInformationBean mItem;

    @Override
    public void error(final String code, String msg) {
        // Only code 2009 shows the no-data layout; other error codes leave the screen unchanged.
        if ("2009".equals(code)) {
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.repayment_card_info;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        if (bundle != null) {
            String s = bundle.getString("orderId", "");
            // mOrderId is set only for a non-empty orderId. Otherwise it stays null, and initData
            // passes that null on.
            if (!"".equals(s) && s.length() > 0) {
                mOrderId = s;
            }
        }
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.repayment_car_information));
        mTitleView.setLeftViewClickEvent(new OnBackClickListener());
        mTitleView.setLeftImgBackground(R.mipmap.back);
        mTitleView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        repaymentCardInformationPresenter = new RepaymentCardInformationPresenter();
        repaymentCardInformationPresenter.attachView(this);
        repaymentCardInformationPresenter.getPaymentCard(mOrderId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showEmptyView() {
        mNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRepaymentCardInformation(RepaymentCardInformationBean bean) {
        mNoData.setVisibility(View.GONE);
        mItem = bean;
        // The order id is copied into the bean so it travels with mItem into the SMS dialog.
        mItem.setOrderId(mOrderId);
        // Name, ID, card and phone are decoded with AESUtil before display; the bank name is used
        // as received.
        mName.setText(AESUtil.decode(mItem.getRealName()));
        mId.setText(wordMask(AESUtil.decode(mItem.getIdCardNo()), 4, 4, "*"));
        // Card numbers keep the first 8 and last 4 characters, so a 19-character number shows 8
        // characters, 7 asterisks and 4 characters.
        mCardId.setText(wordMask(AESUtil.decode(mItem.getBankCardNo()), 8, 4, "*"));
        mBankName.setText(mItem.getBankName());
        mPhone.setText(wordMask(AESUtil.decode(mItem.getMobile()), 3, 4, "*"));
    }

    private class OnBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            HookUtil.hookOnClick("onClick", view);
            finish();
        }
    }

    /**
     * 验证手机号
     */
    public static boolean isPhone(String phone){
        // Any string that is not exactly 11 characters fails before the pattern runs. An
        // 11-character string must then match one of the listed three-digit prefixes followed by 8
        // digits.
        if (phone.length() != 11) {
            return false;
        } else {
            //true:手机号码
            String tel2 = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
            Pattern p = Pattern.compile(tel2);
            Matcher m = p.matcher(phone);
            return m.matches();
        }
    }

    @OnClick(R.id.rci_editOnClick)
    public void onViewClicked() {
        // The phone comes from UserModel's user info, not from the card, and must pass isPhone
        // before the dialog opens.
        String mobile = UserModel.getInstance().getCenter().getUserInfo().getMobile();
        if (!isPhone(mobile)) {
            ToastUtils.show(this, "手机号错误");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "99");
        bundle.putString("phone", mobile);
        // Passes the loaded card bean along with type 99 and the phone. The dialog cannot be
        // closed by back or outside taps.
        bundle.putParcelable("item", mItem);
        SMSDialog dialog = new SMSDialog(this, bundle);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 即指定的位数变成指定的蒙版
     *
     * @param source      源字符串
     * @param frontLength 前面保留字符长度
     * @param afterLength 后面保留字符长度
     * @param symbol      蒙版字符
     */
    public static String wordMask(String source, int frontLength, int afterLength, String symbol) {
        // Empty input returns an empty string instead of being masked.
        if (StringUtils.isEmpty(source)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Assumes source has at least frontLength + afterLength characters. The loop adds one
        // symbol per character between the kept ends, so an 18-character ID masked with 4 and 4
        // becomes 4 characters, 10 asterisks and 4 characters.
        String frontStr = source.substring(0, frontLength);
        String afterStr = source.substring(source.length() - afterLength);
        for (int i = 0; i < source.length() - frontLength - afterLength; i++) {
            sb.append(symbol);
        }
        return frontStr.concat(sb.toString() + afterStr);
    }

    public String makeMask(String source, int frontLength, int afterLeng) {
        StringBuffer sb = new StringBuffer();
        sb.append(source);
        return source;
    }
}
