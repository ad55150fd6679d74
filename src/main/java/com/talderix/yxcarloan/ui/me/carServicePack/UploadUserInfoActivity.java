/*
 * Runs a four-step identity flow on one screen: ID card photos read by OCR, a check of name, ID
 * number, bank card and phone with an SMS code, protocol signing in a web page, and face
 * recognition in a second web page. The no-argument showAuth4Point, showProtocol and showAuthFace,
 * along with showNameAuthView, switch the visible step through setContentStepView. That method
 * records visited steps in viewStack, which onBackPressed and the previous button pop to step back
 * or finish. Camera results return through onActivityResult into recIDCard or recBankCard, whose
 * OCR results fill the form, while text watchers format input and gate the submit and next
 * buttons.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.analytics.utils.LogUtil;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.common.utils.ScreenUtils;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_car_service_pack.CarServicePackContract;
import com.talderix.yxcarloan.module.user.user_car_service_pack.CarServicePackPresenter;
import com.talderix.yxcarloan.ui.me.AuthNameInfoActivity;
import com.talderix.yxcarloan.utils.Logger;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.webview.BridgeWebChromeClient;
import com.talderix.yxcarloan.view.webview.CommonWebView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.cos.xml.utils.SharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

/**
 * 用户信息上传
 */

public class UploadUserInfoActivity extends BaseAppCompatActivity implements CarServicePackContract.View {
    /**
     * These two codes and VIDEO_REQUEST are how onActivityResult tells the ID card camera, the
     * bank card camera and the video capture apart, so the three must stay different.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_BANKCARD = 111;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_top_1)
    ImageView ivTop1;
    @Bind(R.id.tv_top_1)
    TextView tvTop1;
    @Bind(R.id.iv_top_2)
    ImageView ivTop2;
    @Bind(R.id.tv_top_2)
    TextView tvTop2;
    @Bind(R.id.iv_top_3)
    ImageView ivTop3;
    @Bind(R.id.tv_top_3)
    TextView tvTop3;
    @Bind(R.id.iv_idcard_1)
    SimpleDraweeView ivIdcard1;
    @Bind(R.id.iv_delete_1)
    ImageView ivDelete1;
    @Bind(R.id.iv_idcard_2)
    SimpleDraweeView ivIdcard2;
    @Bind(R.id.iv_delete_2)
    ImageView ivDelete2;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.ll_qrc_after)
    LinearLayout llQrcAfter;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.ll_auth_name)
    LinearLayout llAuthName;
    @Bind(R.id.tv_yz_name)
    TextView tvYzName;
    @Bind(R.id.tv_yz_id_number)
    TextView tvYzIdNumber;
    @Bind(R.id.et_yz_bank_id)
    EditText etYzBankId;
    @Bind(R.id.iv_yz_ocr)
    ImageView ivYzOcr;
    @Bind(R.id.et_yz_shouji)
    EditText etYzShouji;
    @Bind(R.id.et_yz_code)
    EditText etYzCode;
    @Bind(R.id.tv_yz_get_code)
    TextView tvYzGetCode;
    @Bind(R.id.bt_yz_pre)
    Button btYzPre;
    @Bind(R.id.bt_yz_next)
    Button btYzNext;
    @Bind(R.id.ll_yanzheng)
    LinearLayout llYanzheng;
    @Bind(R.id.webView)
    CommonWebView webView;
    @Bind(R.id.data_load_progress)
    ProgressBar dataLoadProgress;
    @Bind(R.id.fl_renlian)
    FrameLayout flRenlian;
    @Bind(R.id.iv_arrow_1)
    ImageView ivArrow1;
    @Bind(R.id.iv_arrow_2)
    ImageView ivArrow2;
    @Bind(R.id.iv_arrow_3)
    ImageView ivArrow3;
    @Bind(R.id.iv_top_4)
    ImageView ivTop4;
    @Bind(R.id.tv_top_4)
    TextView tvTop4;
    @Bind(R.id.ll_qianshu_xieyi)
    LinearLayout llQianshuXieyi;
    @Bind(R.id.webView_xieyi)
    CommonWebView webViewXieyi;
    /**
     * Set once in initView: black marks reached steps, gray marks later steps and the running
     * countdown, red marks the idle code button.
     */
    private int blackColor;
    private int grayColor;
    private int redColor;
    /**
     * Steps 1 to 4 shown so far, each pushed once by setContentStepView; back handling pops the
     * top and finishes on an empty stack. Example: showing step 1 then step 2 gives [1, 2], one
     * back press pops 2 and returns to step 1, a second pops 1 and finishes.
     */
    private Stack<Integer> viewStack = new Stack<>();
    private CarServicePackPresenter presenter;
    /**
     * Null until OCR returns a result for that side; bt_submit checks them and passes them to the
     * presenter as they are.
     */
    private IDCardResult frontResutl;
    private IDCardResult backResult;

    /**
     * Built on the first showLoadingDialog call and reused after that; tvLoadingMsg is a view
     * inside its layout.
     */
    private Dialog loadingDialog;
    private TextView tvLoadingMsg;

    //上传视频请求码
    private static final int VIDEO_REQUEST = 17;
    //上传视频的接口
    private ValueCallback<Uri[]> uploadFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_user_info;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through this class's view binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The trace id comes from shared preferences, where showAuthFace(Map) stores the one it
        // receives, so an id saved earlier is reused here.
        String traceId = SharePreferenceUtils.instance(getContext()).getValue("traceId");
        presenter = new CarServicePackPresenter(traceId);
        // The view is attached before the step request below, so the presenter has a view to call
        // back when the step arrives.
        presenter.attachView(this);

        //获取当前显示的第几步
        presenter.get_submit_info_step();

        // 初始化OCR，成功后再初始化本地质量控制
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            // The native camera helper is set up with the OCR license only once the OCR token is
            // obtained; its failures are only logged.
            @Override
            public void onResult(AccessToken accessToken) {
                LogUtil.i("身份证识别初始化成功");
                CameraNativeHelper.init(UploadUserInfoActivity.this, OCR.getInstance(UploadUserInfoActivity.this).getLicense(),
                        new CameraNativeHelper.CameraNativeInitCallback() {
                            @Override
                            public void onError(int errorCode, Throwable e) {
                                String msg;
                                // Codes 10, 11 and 12 map to fixed texts and any other code is
                                // logged as its number, so 13 gives the reason "13".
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
                                String text = "本地质量控制初始化错误，错误原因： " + msg;
                                LogUtil.i(text);
                            }
                        });
            }

            @Override
            public void onError(OCRError ocrError) {
                // A token failure is only logged; nothing on screen changes.
                LogUtil.i(String.valueOf(ocrError.getMessage()));
            }
        }, getApplicationContext());
        c.a().a(this);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void initView() {
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);
        blackColor = Color.parseColor("#282828");
        grayColor = Color.parseColor("#9B9B9B");
        redColor = Color.parseColor("#DB4F52");

        // One watcher serves both the name and number fields and only re-checks the submit button
        // after each edit.
        TextWatcher nameNumberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setNameAuthButtonState();
            }
        };
        etName.addTextChangedListener(nameNumberWatcher);
        etNumber.addTextChangedListener(nameNumberWatcher);

        // 格式化银行卡号 规则：每四位加个空格
        bankCardNumAddSpace(etYzBankId);
        // 四要素验证 下一步按钮 状态监听
        yzViewButtonState(btYzNext, etYzBankId, etYzShouji, etYzCode);

        // The bar follows page load progress until it passes 80, then drops to 0: 50 shows half
        // full, 85 shows empty.
        webView.setProgressListener(new CommonWebView.ProgressListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (dataLoadProgress != null) {
                    dataLoadProgress.setProgress(progress);
                    if (progress > 80) {
                        dataLoadProgress.setProgress(0);
                    }
                }
            }
        });
        /**
         * webViewXieyi调用native接口
         */
        webViewXieyi.addJavascriptInterface(new Object() {
            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public void agreedToSign() {
                presenter.signProtocol();
            }
        }, "UploadUserInfoActivity");

        //webView的native接口
        webView.addJavascriptInterface(new Object() {
            // Gives the face page a JSON text with the provider order number and trace id read
            // from shared preferences, both stored by showAuthFace(Map) before it loads that page.
            @SuppressLint("JavascriptInterface")
            @JavascriptInterface
            public String getFaceData() {
                String providerOrderNo = SharePreferenceUtils.instance(getContext()).getValue("providerOrderNo");
                String traceId = SharePreferenceUtils.instance(getContext()).getValue("traceId");
                // %1s only sets a minimum width of one, so each value is placed as it is.
                String ret = String.format("{\"providerOrderNo\":\"%1s\",\"traceId\":\"%2s\"}",providerOrderNo,traceId);
                return ret;
            }
        }, "UploadUserInfoActivity");

        webView.setParentActivity(this);
        //webView的client对象，设置接收拍摄的文件回传地址的接口
        webView.setUploadMessageListener(new BridgeWebChromeClient.UploadMessageListener() {
            // The single-Uri variant is left empty; only the Uri array callback below is handled.
            @Override
            public void setUploadMessage(ValueCallback<Uri> uploadMsg, String acceptType) {
            }

            @Override
            public void setUploadMessages(ValueCallback<Uri[]> filePathCallback, String acceptType) {
                // The callback is stored before any check, so onActivityResult can answer it
                // whatever path the capture takes.
                uploadFiles = filePathCallback;
                if (!TextUtils.isEmpty(acceptType)) {
                    // Only accept types containing "video" start a capture; it asks for the front
                    // camera, quality 1 and a 5-second limit, and its result comes back under
                    // VIDEO_REQUEST. Other types start nothing.
                    if (acceptType.contains("video")) {
                        //开启摄像机指定为视频录制模式
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        //前置摄像头
                        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
                        //高清晰
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        //限定时长
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
                        //视频录制的回传请求码
                        startActivityForResult(intent, VIDEO_REQUEST);
                    }
                }
            }

            @Override
            public ValueCallback<Uri> getUploadMessage() {
                return null;
            }

            @Override
            public ValueCallback<Uri[]> getUploadMessages() {
                return null;
            }
        });

        etYzShouji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Formats the phone number in 3-4-4 groups while typing; this watcher works in
            // onTextChanged and rewrites the field when the formatted text differs.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is left alone, so clearing the field does not trigger a rewrite.
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // Spaces are dropped except at indexes 3 and 8 of the input, the places the
                    // format itself uses.
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        // When the built text reaches length 4 or 9 with a digit at the end, a
                        // space goes before that digit: "13812345678" becomes "138 1234 5678".
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }

                // The text is rewritten only when formatting changed it; setText runs this watcher
                // again, and that pass finds the text already formatted and stops, which prevents
                // an endless loop.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes after the edited character, one further when a space was
                    // added before it, and one back on deletions. Example: typing the 4th digit
                    // after "138" gives start 3 and before 0; sb is "138 1" with a space at 3, so
                    // index becomes 5, after the new digit.
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    etYzShouji.setText(sb.toString());
                    etYzShouji.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contentType extra says which side was photographed; the cache file path is built the
        // same way jumpBaiDu built outputFilePath, so it names the saved photo. Types other than
        // the two sides are ignored.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String CONTENT_TYPE = data.getStringExtra("contentType");
                String filePath = new File(getCacheDir(), CONTENT_TYPE).getAbsolutePath();
                if (!TextUtils.isEmpty(CONTENT_TYPE)) {
                    if ("IDCardFront".equals(CONTENT_TYPE)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(CONTENT_TYPE)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            // The bank card photo is read from the same cache file name iv_yz_ocr gave the camera.
            recBankCard(new File(getCacheDir(), "bank.jpg").getAbsolutePath());
        } else if (requestCode == VIDEO_REQUEST && resultCode == Activity.RESULT_OK && null != uploadFiles) {
            // A missing intent sends an array holding one null Uri; the callback is then cleared
            // so the block below does not answer it a second time.
            Uri result = data == null ? null : data.getData();
            uploadFiles.onReceiveValue(new Uri[]{result});
            uploadFiles = null;
        }
        // Any callback still pending, such as after a cancelled capture, receives null, so the
        // face page's file chooser does not wait for a file that will never arrive.
        if (uploadFiles != null) {
            uploadFiles.onReceiveValue(null);
            uploadFiles = null;
        }
    }

    /**
     * Back handling depends on the visible step: steps 1 and 2 pop viewStack and either return to
     * step 1 or finish, step 3 walks the protocol page's history first, and step 4 finishes at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (llYanzheng.getVisibility() == View.VISIBLE) {
            if (!presenter.isAuth()) {
                boolean isClear = true;
                // When the presenter reports no auth and any of the three inputs holds text, a
                // confirm dialog opens and isClear is cleared, so the pop waits for the user to
                // choose to leave.
                if (!TextUtils.isEmpty(etYzBankId.getText()) || !TextUtils.isEmpty(etYzShouji.getText()) || !TextUtils.isEmpty(etYzCode.getText())) {
                    dialog(null, "您输入的信息未提交，若退出则信息将会丢失哦", "取消", "继续退出", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HookUtil.hookOnClick("onClick", v);
                            // The three inputs are emptied before step 2 is popped; an empty stack
                            // then finishes, otherwise step 1 is shown and its data requested
                            // again.
                            etYzBankId.setText("");
                            etYzShouji.setText("");
                            etYzCode.setText("");
                            viewStack.pop();
                            if (viewStack.empty()) {
                                finish();
                                return;
                            }
                            showNameAuthView(true);
                            presenter.getOcrAuth();
                        }
                    });
                    isClear = false;
                }
                if (isClear) {
                    viewStack.pop();
                    if (viewStack.isEmpty()) {
                        finish();
                    } else {
                        showNameAuthView(true);
                        presenter.getOcrAuth();
                    }
                }
            } else {
                // With auth already done, the step is popped without asking.
                viewStack.pop();
                if (viewStack.isEmpty()) {
                    finish();
                } else {
                    showNameAuthView(true);
                    presenter.getOcrAuth();
                }
            }
        } else if (llQianshuXieyi.getVisibility() == View.VISIBLE) {
            // On the protocol step, back first moves through the page's own history and finishes
            // only when there is none.
            if (webViewXieyi.canGoBack()) {
                webViewXieyi.goBack();
            } else {
                finish();
            }
        } else if (flRenlian.getVisibility() == View.VISIBLE) {
            // The face step finishes without touching viewStack.
            finish();
        } else {
            // Remaining case, mostly step 1: the top step is popped, an empty stack finishes,
            // otherwise step 1 is shown and reloaded.
            viewStack.pop();
            if (viewStack.isEmpty()) {
                finish();
            } else {
                showNameAuthView(true);
                presenter.getOcrAuth();
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.iv_idcard_1, R.id.iv_delete_1, R.id.iv_idcard_2, R.id.iv_delete_2, R.id.bt_submit,
            R.id.iv_yz_ocr, R.id.tv_yz_get_code, R.id.bt_yz_pre, R.id.bt_yz_next})
    public void onViewClicked(View view) {
        // Branches on view id; the ids are the ten the view binder wires to this method.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.iv_idcard_1:
                // The picture views open the camera for the front or back side; the delete icons
                // hide themselves and blank the picture.
                jumpBaiDu(true);
                break;
            case R.id.iv_delete_1:
                // Hiding the delete icon is what marks the side as empty: setNameAuthButtonState
                // reads that visibility, so submit turns off.
                ivDelete1.setVisibility(View.GONE);
                ivIdcard1.setImageResource(R.drawable.transparent);
                setNameAuthButtonState();
                break;
            case R.id.iv_idcard_2:
                jumpBaiDu(false);
                break;
            case R.id.iv_delete_2:
                ivDelete2.setVisibility(View.GONE);
                ivIdcard2.setImageResource(R.drawable.transparent);
                setNameAuthButtonState();
                break;
            case R.id.bt_submit: {
                // When the presenter already has pictures (hasPic), either OCR result may be null,
                // and only the results present are checked; word2Str reads null Words as empty.
                // Without pictures, both sides must be recognised.
                if (presenter.hasPic()) {
                    if (frontResutl != null) {
                        if (isFrontUnread()) {
                            ToastUtils.show(this, "身份证正面识别失败，请重新上传");
                            return;
                        }
                    }
                    if (backResult != null) {
                        if (isBackUnread()) {
                            ToastUtils.show(getContext(), "身份证反面识别失败，请重新上传");
                            return;
                        }
                    }
                } else {
                    if (frontResutl == null || backResult == null) {
                        ToastUtils.show(this, "请上传身份证照片");
                        return;
                    }
                    if (isFrontUnread()) {
                        ToastUtils.show(this, "身份证正面识别失败，请重新上传");
                        return;
                    }
                    if (isBackUnread()) {
                        ToastUtils.show(this, "身份证反面识别失败，请重新上传");
                        return;
                    }
                }

                // Name and ID number are checked after the OCR checks, whether typed or filled in
                // from OCR; both failures show the same message.
                if (!Utils.validateChineseName(etName.getText().toString())) {
                    ToastUtils.show(this, "身份证信息填写有误");
                    return;
                }

                if (!Utils.personIdValidation(etNumber.getText().toString())) {
                    ToastUtils.show(this, "身份证信息填写有误");
                    return;
                }
                MobclickAgent.onEvent(this, "IDCardRecognition_next_click_event");

                // Submits the OCR results, which may be null when the presenter already has
                // pictures, together with the edited name and number.
                presenter.updateCardInfo(frontResutl, backResult, etName.getText().toString(),
                        etNumber.getText().toString());
                break;
            }
            case R.id.iv_yz_ocr: {
                MobclickAgent.onEvent(this, "SiYaoSu_OCR_click_event");
                // Opens the camera for a bank card; the photo lands in bank.jpg in the cache,
                // which onActivityResult reads for REQUEST_CODE_BANKCARD.
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        new File(getCacheDir(), "bank.jpg").getAbsolutePath());
                intent.putExtra("contentType",
                        "bankCard");
                startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                break;
            }
            case R.id.tv_yz_get_code: {
                // Spaces added by the phone formatter are removed before validation; a valid
                // number clears any old code and asks the presenter to send an SMS, and the
                // countdown is started separately through startCountDown.
                String phoneNum = etYzShouji.getText().toString().replaceAll(" ", "");
                if (Utils.isMobileNO(phoneNum)) {
                    etYzCode.setText("");
                    presenter.sendSms(phoneNum);
                } else {
                    ToastUtils.show(getContext(), "手机号格式错误，请重新输入");
                }
                break;
            }
            case R.id.bt_yz_pre: {
                // With auth done, the button carries the label showAuth4Point set for that case
                // and opens the existing info page instead of stepping back.
                if (presenter.isAuth()) {
                    // 已经实名认证，打开实名信息页面
                    AuthNameInfoActivity.openActivity(this);
                    return;
                }
                MobclickAgent.onEvent(this, "SiYaoSu_back_click_event");
                // The countdown is stopped and the code button reset before leaving step 2, so no
                // timer keeps writing to it.
                tvYzGetCode.removeCallbacks(CountDownRunnable);
                tvYzGetCode.setTextColor(redColor);
                tvYzGetCode.setText(getString(R.string.get_validate_code));

                // Step 2 is popped, leaving step 1 on top, which showNameAuthView shows without
                // pushing it again.
                viewStack.pop();
                showNameAuthView(true);
                presenter.getOcrAuth();
                break;
            }
            case R.id.bt_yz_next: {
                MobclickAgent.onEvent(this, "SiYaoSu_next_click_event");

                // Spaces from both formatters are removed; name and ID number come from the labels
                // showAuth4Point filled, not from editable fields.
                String phoneNum = etYzShouji.getText().toString().replaceAll(" ", "");
                presenter.getIdAuthCheck(tvYzName.getText().toString(), tvYzIdNumber.getText().toString(),
                        etYzBankId.getText().toString().replaceAll(" ", ""), phoneNum, etYzCode.getText().toString());
                break;
            }
            default:
                break;
        }
    }

    /**
     * The output file is named after contentType inside the cache directory, which is how
     * onActivityResult and recIDCard find it again.
     */
    private void jumpBaiDu(boolean IDCardFront) {
        String contentType = IDCardFront ? "IDCardFront" : "IDCardBack";
        String filePath = new File(getCacheDir(), contentType).getAbsolutePath();
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", filePath);
        intent.putExtra("nativeEnable",
                true);
        intent.putExtra("nativeEnableManual",
                true);
        intent.putExtra("contentType", contentType);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void recIDCard(String idCardSide, String filePath) {
        // false hides the message line; both result paths below dismiss the dialog.
        showLoadingDialog(false);
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长
        param.setImageQuality(80);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                dismissLoadingDialog();
                if (result != null) {
                    // The side reported by OCR picks which cached photo to show, and only the
                    // front side fills the name and number fields and shows llQrcAfter.
                    String contentType = result.getIdCardSide().equals("front") ? "IDCardFront" : "IDCardBack";
                    Bitmap bitmap = BitmapFactory.decodeFile(new File(getCacheDir(), contentType).getAbsolutePath());
                    if (result.getIdCardSide().equals("front")) {
                        frontResutl = result;
                        ivDelete1.setVisibility(View.VISIBLE);
                        ivIdcard1.setImageDrawable(new BitmapDrawable(bitmap));
                        // A field OCR did not return leaves the text box as it was rather than
                        // clearing it.
                        if (frontResutl.getName() != null) {
                            etName.setText(frontResutl.getName().toString());
                        }
                        if (frontResutl.getIdNumber() != null) {
                            etNumber.setText(frontResutl.getIdNumber().toString());
                        }
                        llQrcAfter.setVisibility(View.VISIBLE);
                    } else if (result.getIdCardSide().equals("back")) {
                        backResult = result;
                        ivDelete2.setVisibility(View.VISIBLE);
                        ivIdcard2.setImageDrawable(new BitmapDrawable(bitmap));
                    }
                    // 刷新提交按钮状态
                    setNameAuthButtonState();
                }
            }

            @Override
            public void onError(OCRError error) {
                dismissLoadingDialog();
                // Errors are only logged; the picture and the button stay as before.
                LogUtil.i("身份证识别出错", error.getMessage());
            }
        });
    }

    private void recBankCard(String filePath) {
        showLoadingDialog(false);
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                dismissLoadingDialog();
                Logger.e("银行卡识别", String.format("卡号：%s\n类型：%s\n发卡行：%s",
                        result.getBankCardNumber(), result.getBankCardType().name(), result.getBankName()));
                // Setting the number runs the bank card formatter, which spaces it; the cursor is
                // then put at the end of the formatted text.
                etYzBankId.setText(result.getBankCardNumber());
                etYzBankId.setSelection(etYzBankId.getText().length());
            }

            @Override
            public void onError(OCRError error) {
                Logger.e("银行卡识别 出错", error.getMessage());
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Submit is enabled only when both delete icons are visible, meaning both sides have a
     * picture, and name and number are non-empty; the background changes only when the state
     * flips.
     */
    private synchronized void setNameAuthButtonState() {
        if (ivDelete1.getVisibility() == View.VISIBLE && ivDelete2.getVisibility() == View.VISIBLE
                && !TextUtils.isEmpty(etName.getText()) && !TextUtils.isEmpty(etNumber.getText())) {
            if (!btSubmit.isEnabled()) {
                btSubmit.setEnabled(true);
                btSubmit.setBackgroundResource(R.drawable.base_button_shape);
            }
        } else {
            if (btSubmit.isEnabled()) {
                btSubmit.setEnabled(false);
                btSubmit.setBackgroundResource(R.drawable.base_button_t_shape);
            }
        }
    }

    private void showLoadingDialog(boolean isResultStatus) {
        // The dialog is built once with a fixed animated image and cannot be cancelled by the
        // user, so only dismissLoadingDialog closes it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(UploadUserInfoActivity.this, R.style.TransparentDialog);
            View view = View.inflate(this, R.layout.dialog_pic_select_loading, null);
            SimpleDraweeView loadingImage = (SimpleDraweeView) view.findViewById(R.id.sdv_loading);
            Uri uriAnim = Uri.parse("res://" + getPackageName()
                    + "/2130837769");
            loadingImage.setController(Fresco.newDraweeControllerBuilder().setUri(
                    uriAnim).setRetainImageOnFailure(true).setTapToRetryEnabled(true).build());
            tvLoadingMsg = (TextView) view.findViewById(R.id.tv_msg);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(false);
        }
        // When the dialog is already showing, the message visibility is left as it was.
        if (!loadingDialog.isShowing()) {
            tvLoadingMsg.setVisibility(isResultStatus ? View.VISIBLE : View.GONE);
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Teardown stops the camera helper and the countdown and calls presenter.cancel before
     * destroying both web views and clearing their fields.
     */
    @Override
    protected void onDestroy() {
        CameraNativeHelper.release();
        viewStack.clear();
        tvYzGetCode.removeCallbacks(CountDownRunnable);
        c.a().d(this);
        presenter.cancel();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (webViewXieyi != null) {
            webViewXieyi.destroy();
            webViewXieyi = null;
        }
        super.onDestroy();
    }


    /////////////////////////// 四要素验证view ///////////////////////////////

    int count_time = 60;
    /**
     * Counts down once a second: it shows 60 first, then 59 and so on down to 0, and the run after
     * 0 resets the counter to 60 and restores the red idle label, so a full cycle takes 61 runs.
     */
    Runnable CountDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (count_time == -1) {
                count_time = 60;
                tvYzGetCode.removeCallbacks(CountDownRunnable);
                tvYzGetCode.setTextColor(redColor);
                tvYzGetCode.setText(getString(R.string.get_validate_code));
            } else {
                tvYzGetCode.setText(String.format("%dS后重新获取", count_time));
                count_time--;
                // Each run schedules the next one second later on the code button, so
                // removeCallbacks on that view stops the chain.
                tvYzGetCode.postDelayed(CountDownRunnable, 1000);
            }
        }
    };

    @Override
    public void showAuth4Point() {
        MobclickAgent.onEvent(this, "SiYaoSu_exposure");
        setContentStepView(2);
    }

    @Override
    public void showAuthFace() {
        setContentStepView(4);
    }

    @Override
    public void showAuthFace(Map<String, String> faceData) {
        // Both ids are saved before the page loads, since getFaceData reads them from preferences,
        // and initData reads traceId on later starts.
        SharePreferenceUtils.instance(this).updateValue("providerOrderNo",faceData.get("providerOrderNo"));
        SharePreferenceUtils.instance(this).updateValue("traceId",faceData.get("traceId"));
        String loginUrl = faceData.get("loginUrl");
        webView.loadUrl(loginUrl);
        // Camera permission is requested for the face page; when a rationale should be shown, a
        // dialog says the camera permission is missing.
        AndPermission2.with(this).requestCode(0).callback(new PermissionCallBack() {
            @Override
            public void hasPermission() {
            }

            @Override
            public boolean isHaveCallBack() {
                return false;
            }

            @Override
            public void shouldShowRequestPermissionRationale() {
                dialog(null, "缺少摄像权限", null, "知道了", null, null);
            }
        }).checkPermission(Manifest.permission.CAMERA)
                .requestPermission(Manifest.permission.CAMERA)
                .start();
    }

    //四要素验证结果
    @Override
    public void Auth4PointResult(boolean isPass, String result) {
        // A pass moves straight to the face step; a failure shows the given message in a dialog
        // and stays on step 2.
        if (isPass) {
            ToastUtils.show(this, "四要素验证通过");
            showAuthFace();
        } else {
            dialog(null, result, null, "知道了", null, null);
        }
    }

    @Override
    public void startCountDown() {
        // post runs the first tick right away, so 60 appears at once, in gray.
        tvYzGetCode.setTextColor(grayColor);
        tvYzGetCode.post(CountDownRunnable);
    }

    @Override
    public void showProtocol() {
        setContentStepView(3);
    }

    @Override
    public void showProtocol(String loginUrl) {
        // Only loads the page; the step panel is switched by showProtocol().
        webViewXieyi.loadUrl(loginUrl);
    }

    @Override
    public void onAuthFaceError(String code, String msg) {
        // Code "3020" gets a dialog whose button finishes the activity; any other code shows msg
        // as a toast.
        if ("3020".equals(code)) {
            dialog(null, "今日识别次数已达到5次上限，请明日再试", null, "知道了", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    finish();
                }
            });
        } else {
            ToastUtils.show(this, msg);
        }
    }

    //更新显示的四要素信息
    @Override
    public void showAuth4Point(String name, String number, boolean isAuth) {
        // The previous button's label depends on auth, matching bt_yz_pre, which opens the info
        // page when auth is done.
        btYzPre.setText(isAuth ? getString(R.string.chakan_yijing_shiming_xinxi) : getString(R.string.shangyibu));
        tvYzName.setText(name);
        tvYzIdNumber.setText(number);
    }

    /**
     * 更新步骤View显示作用
     */
    private void setContentStepView(int step) {
        // Icons and labels light up for every step up to the current one and stay gray after it;
        // only the current step's panel is visible. Example: step 3 lights 1 to 3, grays 4 and
        // shows the protocol panel.
        ivTop1.setBackgroundResource(step >= 1 ? R.mipmap.upload_user_info_top_auth_name : R.mipmap.upload_user_info_top_auth_name_gray);
        ivTop2.setBackgroundResource(step >= 2 ? R.mipmap.upload_user_info_top_yanzheng : R.mipmap.upload_user_info_top_yanzheng_gray);
        ivTop3.setBackgroundResource(step >= 3 ? R.mipmap.upload_user_info_top_xieyi : R.mipmap.upload_user_info_top_xieyi_gray);
        ivTop4.setBackgroundResource(step >= 4 ? R.mipmap.upload_user_info_top_renlian : R.mipmap.upload_user_info_top_renlian_gray);
        tvTop1.setTextColor(step >= 1 ? blackColor : grayColor);
        tvTop2.setTextColor(step >= 2 ? blackColor : grayColor);
        tvTop3.setTextColor(step >= 3 ? blackColor : grayColor);
        tvTop4.setTextColor(step >= 4 ? blackColor : grayColor);
        llAuthName.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        llYanzheng.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        llQianshuXieyi.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        flRenlian.setVisibility(step == 4 ? View.VISIBLE : View.GONE);
        // Step 1 gets a different arrow icon from the others, and a step outside 1 to 4 clears the
        // title.
        if (step == 1) {
            ivArrow2.setBackgroundResource(R.mipmap.smallarrow);
            tvTitle.setText(getString(R.string.auth_name_shibie));
        } else if (step == 2) {
            ivArrow2.setBackgroundResource(R.mipmap.me_arrow_right);
            tvTitle.setText(getString(R.string.yanzheng_yiji_shouxin));
        } else if (step == 3) {
            ivArrow2.setBackgroundResource(R.mipmap.me_arrow_right);
            tvTitle.setText(getString(R.string.xieyi_qianshu));
        } else if (step == 4) {
            ivArrow2.setBackgroundResource(R.mipmap.me_arrow_right);
            tvTitle.setText(getString(R.string.renlian_shibie));
        } else {
            tvTitle.setText("");
        }

        // A step is pushed only once, so showing step 1 again after a pop keeps a single entry.
        if (!viewStack.contains(step)) {
            viewStack.push(step);
        }
    }

    /**
     * 显示实名认证的View
     */
    @Override
    public void showNameAuthView(boolean isLoadData) {
        // isLoadData decides whether the form under the card pictures is shown on entering step 1.
        MobclickAgent.onEvent(this, "IDCardRecognition_exposure");
        setContentStepView(1);
        if (isLoadData) {
            llQrcAfter.setVisibility(View.VISIBLE);
        } else {
            llQrcAfter.setVisibility(View.GONE);
        }
    }

    /**
     * Shows pictures the presenter already has; making both delete icons visible lets submit
     * enable even though no OCR result may exist yet.
     */
    @Override
    public void showUploadeIdcardImged(String frontUrl, String backUrl, String name, String number) {
        ivDelete1.setVisibility(View.VISIBLE);
        ivDelete2.setVisibility(View.VISIBLE);
        ivIdcard1.setImageURI(frontUrl);
        ivIdcard2.setImageURI(backUrl);
        etName.setText(name);
        etNumber.setText(number);
        setNameAuthButtonState();
    }

    @i(a = "event_go_my_fragment_tag", b = ThreadMode.MainThread)
    public void onGoMyFargmentChangeCompleted(BaseResponseEvent myFragmentDTO) {
        // Skips when the activity is already finishing, so the follow-up and finish happen only
        // once.
        if (!this.isFinishing()) {
            c.a().b("event_auth_real_name_success_tag", new BaseResponseEvent());
            finish();
        }
    }

    //银行卡号 规则：每四位加个空格
    public void bankCardNumAddSpace(EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            // State shared between the three callbacks of one edit: text lengths before and during
            // the edit, the new text in buffer, the spaces counted before it, the cursor, and
            // isChanged, which marks an edit that still needs formatting.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Records the length and space count before the edit and empties buffer for the
                // new text.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Formatting is skipped when the length did not change, when the text is 3
                // characters or fewer, and on the pass started by this watcher's own setText,
                // where isChanged is still true and is just reset.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // All spaces are removed first, then a space is inserted at every index that
                    // leaves remainder 4 when divided by 5, giving groups of four: "6222021234"
                    // becomes "6222 0212 34".
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        if (index % 5 == 4) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }
                    // The cursor moves right by the number of spaces added. Example: typing a
                    // fifth digit after "6222" gives one space where there were none, so the
                    // cursor goes from 5 to 6; deleting that digit leaves "6222", and the cursor
                    // at 5 is clamped to 4 below.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText triggers this watcher again; isChanged is reset afterwards so the
                    // next user edit starts clean.
                    mEditText.setText(str);
                    Selection.setSelection(mEditText.getText(), location);
                    isChanged = false;
                }
            }
        });
    }

    //四要素验证 限制输入框的 下一步按钮 状态
    public void yzViewButtonState(final Button button, final EditText... editTexts) {
        // One watcher is shared by all the given fields and counts the non-empty ones; the button
        // is enabled only when every field has text. Example: with three fields and two filled,
        // the count is 2 of 3, so it stays disabled. Spaces count as text.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = 0;
                for (EditText text : editTexts) {
                    if (text.getText().toString().length() > 0) {
                        len++;
                    }
                }
                if (len == editTexts.length) {
                    if (!button.isEnabled()) {
                        button.setEnabled(true);
                        button.setBackgroundResource(R.drawable.base_button_shape);
                    }
                } else {
                    if (button.isEnabled()) {
                        button.setEnabled(false);
                        button.setBackgroundResource(R.drawable.base_button_t_shape);
                    }
                }
            }
        };
        for (EditText text : editTexts) {
            text.addTextChangedListener(watcher);
        }
    }

    private String word2Str(Word word) {
        // A field OCR did not return reads as empty text, so the checks below treat it as unread.
        return word == null ? "" : word.getWords();
    }

    /** The front side lacks one of the fields the submit needs. */
    private boolean isFrontUnread() {
        // Requires frontResutl to be non-null; true when any of name, ID number, address,
        // birthday, gender or ethnic group is empty.
        return TextUtils.isEmpty(word2Str(frontResutl.getName())) ||
                TextUtils.isEmpty(word2Str(frontResutl.getIdNumber())) ||
                TextUtils.isEmpty(word2Str(frontResutl.getAddress())) ||
                TextUtils.isEmpty(word2Str(frontResutl.getBirthday())) ||
                TextUtils.isEmpty(word2Str(frontResutl.getGender())) ||
                TextUtils.isEmpty(word2Str(frontResutl.getEthnic()));
    }

    /** The back side lacks one of the fields the submit needs. */
    private boolean isBackUnread() {
        // Requires backResult to be non-null; true when the sign date, expiry date or issuing
        // authority is empty.
        return TextUtils.isEmpty(word2Str(backResult.getSignDate())) ||
                TextUtils.isEmpty(word2Str(backResult.getExpiryDate())) ||
                TextUtils.isEmpty(word2Str(backResult.getIssueAuthority()));
    }
}
