/*
 * Screen for changing the repayment bank card and reserved phone of a car-service order. The item
 * passed to show() fills the form with AES-decoded values. initData then attaches the presenter,
 * asks for the supported-bank list and starts OCR. The user can type a card number, scan one with
 * the camera (onActivityResult then recBankCard), or pick a bank. Submit validates the form and
 * requests an SMS code. The presenter answers in showValidCode, which opens the code dialog, and
 * the entered code goes to postUpdatePaymentCard. The shared isRevise flag records unsaved edits
 * and controls submit and leaving the screen.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.analytics.utils.LogUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.ModifyRepaymentCardInfoContract;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.ModifyRepaymentCardInfoPresenter;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.SupportBankBean;
import com.talderix.yxcarloan.module.user.modify_repayment_card_info.ValidCodeBean;
import com.talderix.yxcarloan.module.user.repayment_card_information.RepaymentCardInformationBean;
import com.talderix.yxcarloan.ui.me.carServicePack.dialog.BankCardLegalizeFailDialog;
import com.talderix.yxcarloan.ui.me.carServicePack.dialog.BankNameDialog;
import com.talderix.yxcarloan.ui.me.carServicePack.dialog.CarServicePackInfoDialog;
import com.talderix.yxcarloan.ui.me.carServicePack.dialog.SMSDialog;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.Logger;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.TitleView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class ModifyRepaymentCardInformationActivity extends BaseAppCompatActivity implements TextWatcher,
        ModifyRepaymentCardInfoContract.View {

    /**
     * Ties the camera launch in onViewClicked to its result in onActivityResult.
     */
    private static final int REQUEST_CODE_BANKCARD = 9870;
    /**
     * Built on first use by showLoadingDialog and reused after that.
     */
    private Dialog loadingDialog;
    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.mrci_name)
    TextView mName;
    @Bind(R.id.mrci_idn)
    TextView mIdn;
    @Bind(R.id.mrci_bankName)
    TextView mBankName;
    @Bind(R.id.mrci_bankId)
    EditText mBankId;
    @Bind(R.id.mrci_phone)
    EditText mPhone;
    @Bind(R.id.mrci_phoneEditIco)
    ImageView mPhoneEditIco;
    @Bind(R.id.mrci_phoneEdit)
    EditText mPhoneEdit;
    @Bind(R.id.mrci_getICode)
    TextView mGetICode;
    @Bind(R.id.mrci_cardInfoLayout)
    LinearLayout mCardInfoLayout;
    @Bind(R.id.mrci_newBankCardId)
    TextView mNewBankCardId;
    @Bind(R.id.mrci_newBankName)
    TextView mNewBankName;

    private BankCardLegalizeFailDialog bankCardLegalizeFailDialog;
    private BankNameDialog mBankNameDialog;
    private SMSDialog mSmsDialog;
    private ModifyRepaymentCardInfoPresenter modifyRepaymentCardInfoPresenter;
    private List<SupportBankBean> mSupportBankBean;

    /**
     * Set only by showValidCode and sent with the SMS code, so it stays null until a code request
     * has succeeded.
     */
    public String mContractCode;
    /**
     * Set by text edits, a bank pick, or starting a scan. It is cleared only by a successful card
     * update.
     */
    public boolean isRevise = false;
    /**
     * mOrderId, mRealName and mIdCardNo are copied from mItem in initData. Name and ID number keep
     * their encoded form and are decoded in postValidCode.
     */
    public String mOrderId = "";
    public String mRealName = "";
    public String mIdCardNo = "";
    /**
     * show() assigns this static field before the activity starts, so initView reads it first and
     * uses the intent extra only when it is null.
     */
    public static RepaymentCardInformationBean mItem;

    /**
     * 识别银行卡 方法
     */
    private void recBankCard(String filePath) {
        // Both OCR callbacks dismiss this dialog, so it never outlives a recognition attempt.
        showLoadingDialog(false);
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));

        OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                dismissLoadingDialog();
                Logger.e("银行卡识别", String.format("类型：%s\n发卡行：%s",
                        result.getBankCardType().name(), result.getBankName()));
                // Removes the spaces the OCR result puts in the number, e.g. "6222 0212 3456"
                // becomes "622202123456". Setting mBankId also fires the TextWatcher, which sets
                // isRevise.
                mBankId.setText(result.getBankCardNumber().replace(" ", ""));
                mBankName.setText(result.getBankName());

                if (bankDoseNotMatch(result.getBankName())) {
                    bankDoesNotSupport();
                }
            }

            @Override
            public void onError(OCRError error) {
                Logger.e("银行卡识别 出错", error.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 打开修改还款卡页面
     */
    public static void show(Context context, RepaymentCardInformationBean item) {
        // The item goes both into the intent and into the static mItem.
        Intent intent = new Intent(context, ModifyRepaymentCardInformationActivity.class);
        intent.putExtra("item", item);
        mItem = item;
        context.startActivity(intent);
    }

    /**
     * 显示加载框
     */
    private void showLoadingDialog(boolean cancelable) {
        // Creates and configures the dialog only once, so later calls just show it again.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.TransparentDialog);
            View view = View.inflate(this, R.layout.dialog_pic_select_loading, null);
            SimpleDraweeView loadingGifSdv = (SimpleDraweeView) view.findViewById(R.id.sdv_loading);

            // A Fresco controller loads the loading image from a resource URI inside this package.
            // It keeps the image on failure and allows tap to retry.
            loadingGifSdv.setController(((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(
                    Uri.parse("res://" + getPackageName() + "/2130837769"))
                    .setRetainImageOnFailure(true))
                    .setTapToRetryEnabled(true))
                    .build());

            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(false);
        }

        // Skips show() when the dialog is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_repayment_car_info;
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.repayment_car_modifyrepaymentinformation));
        mTitleView.setLeftViewClickEvent(new OnBackClickListener());
        mTitleView.setLeftImgBackground(R.mipmap.back);
        mTitleView.setBackgroundColor(getResources().getColor(R.color.white));

        // The static item takes priority, and the intent extra is the fallback.
        if (mItem == null) {
            mItem = getIntent().getParcelableExtra("item");
        }
        if (mItem != null) {
            // Stored values are AES-encoded and decoded only for display. The bank name is stored
            // in plain form.
            mName.setText(AESUtil.decode(mItem.getRealName()));
            mIdn.setText(AESUtil.decode(mItem.getIdCardNo()));
            mBankId.setText(AESUtil.decode(mItem.getBankCardNo()));
            mBankName.setText(mItem.getBankName());
            mPhone.setText(AESUtil.decode(mItem.getMobile()));
        }

        mPhoneEdit.setFocusable(true);
        mPhoneEdit.requestFocus();
        // The watchers are added after the fields are filled, so loading the initial values does
        // not set isRevise.
        mBankId.addTextChangedListener(this);
        mPhone.addTextChangedListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reloads the item kept by onSaveInstanceState under the same "item" key.
        mItem = savedInstanceState.getParcelable("item");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("item", mItem);
    }

    @Override
    protected void initData() {
        // The presenter is attached before any request, so its callbacks reach this view.
        modifyRepaymentCardInfoPresenter = new ModifyRepaymentCardInfoPresenter();
        modifyRepaymentCardInfoPresenter.attachView(this);
        // Expects mItem to be non-null by this point.
        mOrderId = mItem.getOrderId();
        mRealName = mItem.getRealName();
        mIdCardNo = mItem.getIdCardNo();
        // The reply arrives in showSupportBank, which builds mBankNameDialog. Until then, tapping
        // the bank name only shows a toast.
        modifyRepaymentCardInfoPresenter.getSupportBankList(mOrderId);

        // Initialises the OCR access token. On success it initialises the camera helper with the
        // OCR license. Failures at either step are only logged, and scanning is still offered.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                LogUtil.i("身份证识别初始化成功");

                CameraNativeHelper.init(ModifyRepaymentCardInformationActivity.this, OCR.getInstance(ModifyRepaymentCardInformationActivity.this).getLicense(), new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Codes 10, 11 and 12 map to fixed messages, and any other code is logged
                        // as its number.
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        LogUtil.i("本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
            }

            @Override
            public void onError(OCRError ocrError) {
                LogUtil.i(String.valueOf(ocrError.getMessage()));
            }
        }, getApplicationContext());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts only to the camera request with RESULT_OK. The photo is read from the same cache
        // path passed to the camera in onViewClicked.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            recBankCard(new File(getCacheDir(), "bank.jpg").getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera helper set up in initData.
        CameraNativeHelper.release();
    }

    @OnClick({R.id.mrci_bankName, R.id.mrci_bankQrIco, R.id.mrci_getICode, R.id.mrci_orderInfoOnClick,
            R.id.mrci_submitReview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mrci_bankName:
                // The dialog exists only after a non-empty bank list arrived.
                if (mBankNameDialog != null) {
                    mBankNameDialog.show();
                    mBankNameDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                    // The listener is set again on every tap. Picking a bank marks the form as
                    // revised and closes the dialog.
                    mBankNameDialog.setOnChildClickListener(new BankNameDialog.OnChildClickListener() {

                        @Override
                        public void onClickCall(String bankName) {
                            isRevise = true;
                            mBankName.setText(bankName);
                            mBankNameDialog.dismiss();

                        }
                    });
                } else {
                    ToastUtils.show(this, "暂未获取到开户行列表");
                }

                break;
            case R.id.mrci_bankQrIco:
                // isRevise is set before the camera opens, so it stays true even if the scan is
                // cancelled.
                isRevise = true;
                Intent intentB = new Intent(this, CameraActivity.class);
                // This path must match the one read back in onActivityResult.
                intentB.putExtra("outputFilePath", new File(this.getCacheDir(), "bank.jpg").getAbsolutePath());
                intentB.putExtra("contentType", "bankCard");
                startActivityForResult(intentB, REQUEST_CODE_BANKCARD);
                break;
            case R.id.mrci_getICode:
                // Tapping this only shows a toast. The code itself is requested through submit.
                ToastUtils.show(this, "获取验证码");
                break;
            case R.id.mrci_orderInfoOnClick:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", mOrderId);
                CarServiceOrderListInfoActivity.show(this, bundle);
                break;
            case R.id.mrci_submitReview:

                // Checks run in order and stop at the first failure: something changed, card
                // number non-empty and at least 10 characters (a 9-digit number is rejected),
                // phone non-empty and valid per Utils.isMobileNO, then bank support. Only when all
                // pass are the new card and bank copied into the summary views and a code
                // requested.
                if (!isRevise) {
                    ToastUtils.show(this, "您未修改任何数据");
                } else if ("".equals(mBankId.getText().toString())) {
                    ToastUtils.show(this, "请输入还款卡号");
                } else if (mBankId.getText().toString().length() < 10) {
                    ToastUtils.show(this, "请输入正确银行卡号");
                } else if ("".equals(mPhone.getText().toString())) {
                    ToastUtils.show(this, "请输入预留手机号");
                } else if (!Utils.isMobileNO(mPhone.getText().toString())) {
                    ToastUtils.show(this, "请输入正确手机号");
                } else if (bankDoseNotMatch(mBankName.getText().toString())) {
                    bankDoesNotSupport();
                } else {
                    mNewBankCardId.setText(mBankId.getText());
                    mNewBankName.setText(mBankName.getText());
                    postValidCode();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showUpdatePaymentCard(String message) {
        // Acts only on an exact match with the success text. Any other message leaves isRevise
        // true and the SMS dialog open.
        if ("修改还款卡成功！".equals(message)) {
            isRevise = false;
            mCardInfoLayout.setVisibility(View.GONE);
            mSmsDialog.dismiss();
        }
    }

    @Override
    public void showValidCode(ValidCodeBean bean) {
        // Kept for postUpdatePaymentCard, which sends it together with the entered code.
        mContractCode = bean.getContractCode();

        Bundle bundle = new Bundle();
        bundle.putString("type", "88");
        bundle.putString("phone", mPhone.getText().toString());

        // A new dialog is created for each code reply, replacing the reference. Because it cannot
        // be cancelled, only its listener callbacks or a successful update close it.
        mSmsDialog = new SMSDialog(this, bundle);
        mSmsDialog.setCancelable(false);
        mSmsDialog.setCanceledOnTouchOutside(false);
        mSmsDialog.setOnChildClickListener(new SMSDialog.OnChildClickListener() {

            @Override
            public void onClickCall(String iCodeText) {
                postUpdatePaymentCard(iCodeText);
            }

            @Override
            public void onGetICodeCall() {
                // Resending closes this dialog and requests a new code, whose reply opens a fresh
                // dialog.
                mSmsDialog.dismiss();
                postValidCode();
            }
        });
        mSmsDialog.show();
    }

    @Override
    public void showSupportBank(List<SupportBankBean> value) {
        // An empty list leaves mBankNameDialog null, so the bank picker stays unavailable.
        if (value.size() > 0) {
            mSupportBankBean = value;
            mBankNameDialog = new BankNameDialog(this, value);
            mBankNameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = mBankNameDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.headDlgStyle);
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void error(String errorCode, String result) {
        // Only this error code is handled here. Confirming closes the screen, while cancelling
        // only dismisses the dialog.
        if ("2008".equals(errorCode)) {
            bankCardLegalizeFailDialog = new BankCardLegalizeFailDialog(this, "您填写的信息有误，请核实：\n" +
                    "1、银行卡的开户银行与银行卡是否一致；\n" +
                    "2、银行卡开户人是否本人；\n" +
                    "3、银行卡号是否填写正确；\n" +
                    "4、银行卡预留手机号是否正确且为本人；\n" +
                    "请您核验信息后重新提交。");
            bankCardLegalizeFailDialog.setOnChildClickListener(new BankCardLegalizeFailDialog.OnChildClickListener() {

                @Override
                public void onClickCall() {
                    bankCardLegalizeFailDialog.dismiss();
                    finish();
                }

                @Override
                public void onCancelClickCall() {
                    bankCardLegalizeFailDialog.dismiss();
                }
            });
            bankCardLegalizeFailDialog.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change in the card number or phone field counts as an unsaved edit.
        isRevise = true;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 提交订单接口
     */
    public void postUpdatePaymentCard(String code) {
        // Uses the contract code from the most recent showValidCode.
        modifyRepaymentCardInfoPresenter.postUpdatePaymentCard(mContractCode, code, mOrderId);

    }

    /**
     * 验证码接口
     */
    public void postValidCode() {
        // Name and ID number are decoded from their stored form, while the edited card number and
        // phone are encoded before sending. The bank name goes as plain text.
        modifyRepaymentCardInfoPresenter.postValidCode(mOrderId, AESUtil.decode(mRealName), AESUtil.decode(mIdCardNo),
                mBankName.getText().toString(), AESUtil.encode(mBankId.getText().toString()),
                AESUtil.encode(mPhone.getText().toString()));
    }

    /**
     * 判断银行是否不受支持（目前总是返回 false）
     */
    public boolean bankDoseNotMatch(String bankName) {
        return false;
    }

    /**
     * 银行不支持时的提示框
     */
    public void bankDoesNotSupport() {
        CarServicePackInfoDialog carServicePackInfoDialog = new CarServicePackInfoDialog(this, "1123");
        carServicePackInfoDialog.setCancelable(false);
        carServicePackInfoDialog.setCanceledOnTouchOutside(false);
        carServicePackInfoDialog.show();
    }

    /**
     * Here the button roles are the reverse of the error dialog: onClickCall just closes the
     * dialog and keeps the user on the screen, while onCancelClickCall closes it and finishes the
     * activity.
     */
    public void infoNotSaved() {
        bankCardLegalizeFailDialog = new BankCardLegalizeFailDialog(this, "您编辑的信息未保存，退出后信息将会丢失，请确认是否退出", "0");
        bankCardLegalizeFailDialog.setOnChildClickListener(new BankCardLegalizeFailDialog.OnChildClickListener() {

            @Override
            public void onClickCall() {
                bankCardLegalizeFailDialog.dismiss();
            }

            @Override
            public void onCancelClickCall() {
                bankCardLegalizeFailDialog.dismiss();
                finish();
            }
        });
        bankCardLegalizeFailDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Leaving with unsaved edits asks for confirmation first, as the title bar back button
        // does.
        if (isRevise) {
            infoNotSaved();
        } else {
            finish();
        }
    }

    /**
     * 关闭加载框
     */
    private void dismissLoadingDialog() {
        // Null when the loading dialog was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 监听返回按钮
     */
    private class OnBackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            if (isRevise) {
                infoNotSaved();
            } else {
                finish();
            }
        }

    }

    //点击隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard hides once at the start of a touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (hideInputMethod(this, v)) {
                    // When the keyboard was actually hidden, the touch is consumed and does not
                    // reach the view underneath.
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /*
     * 判定是否需要隐藏
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // For example, an EditText at window position (40, 300) of size 600×80 covers x 40–640 and
        // y 300–380. A touch at (100, 350) returns false, and one at (100, 400) returns true.
        // Touches exactly on the edges count as outside.
        if (v != null && (v instanceof EditText)) {  //判断得到的焦点控件是否包含EditText
            int[] leftTop = {0, 0};  //获取输入框当前的location位置
            //获取当前屏幕内视图绘制位置的左上角顶点的左上角坐标
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;  //使EditText触发一次失去焦点事件
            }
        }
        return false;
    }

    public Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Returns the result of hideSoftInputFromWindow, which is true only when the keyboard
            // was actually hidden.
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }
}
