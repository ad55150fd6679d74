/*
 * Runs the ID card verification screen. The user captures or picks both sides of an ID card, the
 * Baidu OCR SDK reads each image, and the recognised name and number are shown for editing before
 * being sent to AuthNamePresenter. Tapping a card image stores its id in clickId and opens a
 * bottom sheet. The chosen option starts CameraActivity with a cache file named from clickId, and
 * onActivityResult passes that file to recIDCard, which fills frontResutl or backResult and shows
 * the preview. The presenter's callbacks, and onGetTxKeyFaile, close the loading dialog and show a
 * success or failure dialog.
 */
package com.talderix.yxcarloan.ui.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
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
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract.AuthNameContract;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.presenter.AuthNamePresenter;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.c;
import org.greenrobot.eventbus.i;

/**
 * <p>
 * 实名认证
 */
public class AuthNameActivity extends BaseAppCompatActivity implements AuthNameContract.View {
    /**
     * Links the CameraActivity launch in jumpBaiDu to the result check in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Holds R.id.iv_idcard_1 or R.id.iv_idcard_2 once a card image is tapped. It starts at 0, and
     * the take-photo option does nothing while it is 0. Its value picks both the output file name
     * and the contentType sent to CameraActivity.
     */
    private int clickId = 0; //当前点击的证件图标id

    @Bind(R.id.iv_idcard_1)
    ImageView ivIdcard1;
    @Bind(R.id.iv_delete_1)
    ImageView ivDelete1;
    @Bind(R.id.iv_idcard_2)
    ImageView ivIdcard2;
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
    /**
     * Each dialog is built on first use and reused afterwards, so its listeners are attached only
     * once.
     */
    private Dialog selectDialog;
    private Dialog loadingDialog;
    private TextView tvLoadingMsg;
    private Dialog successDialog;
    private Dialog failDialog;

    /**
     * The latest OCR result for each side. Submit needs both to be non-null with every checked
     * field present before they are passed to the presenter.
     */
    private IDCardResult frontResutl;
    private IDCardResult backResult;
    private AuthNamePresenter presenter;

    /**
     * 打开界面
     *
     * @param activity
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, AuthNameActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_name;
    }

    @Override
    protected void onCreateBundle(Bundle saveInstanceState) {

    }

    @Override
    protected void initView() {
        //白色状态栏设置
        ScreenUtils.hideSystemStatusBar(this);
        ScreenUtils.setStatusTextDark(this, true);
        // One watcher serves both text fields. Only afterTextChanged acts, re-evaluating the
        // submit button after every edit.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setNameAuthButtonState();
            }
        };
        etName.addTextChangedListener(tw);
        etNumber.addTextChangedListener(tw);
    }

    /**
     * Enables submit when both delete markers are visible, meaning each side has a preview, and
     * both text fields hold text; otherwise it disables it. The background drawable changes
     * together with the enabled flag, and neither is touched unless the state actually changes.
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

    /**
     * Fetching the OCR access token is asynchronous. The native quality-control model is set up
     * only after that succeeds, because CameraNativeHelper.init takes the license from the same
     * OCR instance. A failure at either step is only logged, and nothing here blocks opening the
     * camera.
     */
    @Override
    protected void initData() {
        // 初始化本地质量控制模型,释放代码在onDestory中
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                LogUtil.i("身份证识别初始化成功");
                CameraNativeHelper.init(AuthNameActivity.this, OCR.getInstance(AuthNameActivity.this).getLicense(),
                        new CameraNativeHelper.CameraNativeInitCallback() {
                            @Override
                            public void onError(int errorCode, Throwable e) {
                                String msg;
                                // Codes 10, 11 and 12 map to fixed messages. Any other code is
                                // logged as its bare number.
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
            public void onError(OCRError error) {
                // Logs the cause's message when a cause exists, otherwise the error's own message.
                LogUtil.i(String.valueOf(error.getCause() != null ? error.getCause().getMessage() : error.getMessage()));
            }
        }, getApplicationContext());
        // Attaching this view lets the presenter report back through realNameIditifySuccess or
        // realNameIditifyFail.
        presenter = new AuthNamePresenter();
        presenter.attachView(this);
        // Paired with c.a().d(this) in onDestroy.
        c.a().a(this);
    }

    @OnClick({R.id.ib_back, R.id.iv_idcard_1, R.id.iv_delete_1, R.id.iv_idcard_2, R.id.iv_delete_2, R.id.bt_submit})
    public void onViewClicked(View view) {
        // A card image tap records the side and opens the picker. A delete tap hides that side's
        // marker and blanks its preview. setNameAuthButtonState reads a hidden marker as that side
        // being missing.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_idcard_1:
                clickId = R.id.iv_idcard_1;
                showBottomDialog();
                break;
            case R.id.iv_delete_1:
                ivDelete1.setVisibility(View.GONE);
                ivIdcard1.setImageResource(R.drawable.transparent);
                break;
            case R.id.iv_idcard_2:
                clickId = R.id.iv_idcard_2;
                showBottomDialog();
                break;
            case R.id.iv_delete_2:
                ivDelete2.setVisibility(View.GONE);
                ivIdcard2.setImageResource(R.drawable.transparent);
                break;
            case R.id.bt_submit:
                // Submission checks run in order: both results present, then every front field
                // recognised, then every back field recognised, then the edited name and number
                // pass their validators. The first failure shows a toast and stops. For example, a
                // front result with an empty ethnic field gives the front-side message even when
                // the back is complete.
                if (frontResutl == null || backResult == null) {
                    ToastUtils.show(this, "请完善资料");
                } else if (isEmptyWord(frontResutl.getName()) ||
                        isEmptyWord(frontResutl.getIdNumber()) ||
                        isEmptyWord(frontResutl.getAddress()) ||
                        isEmptyWord(frontResutl.getBirthday()) ||
                        isEmptyWord(frontResutl.getGender()) ||
                        isEmptyWord(frontResutl.getEthnic())) {
                    ToastUtils.show(this, "身份证正面识别失败，请重新上传");
                } else if (isEmptyWord(backResult.getSignDate()) ||
                        isEmptyWord(backResult.getExpiryDate()) ||
                        isEmptyWord(backResult.getIssueAuthority())) {
                    ToastUtils.show(this, "身份证反面识别失败，请重新上传");
                } else {
                    if (!Utils.validateChineseName(etName.getText().toString())) {
                        ToastUtils.show(this, "身份证信息填写有误");
                    } else if (!Utils.personIdValidation(etNumber.getText().toString())) {
                        ToastUtils.show(this, "身份证信息填写有误");
                    } else {
                        // The loading dialog is shown with its message line before the request,
                        // and either presenter callback dismisses it.
                        showLoadingDialog(true);
                        presenter.authRealNameIditify(frontResutl, backResult, etName.getText().toString(),
                                etNumber.getText().toString());
                    }
                }
                break;
        }
    }

    /**
     * True for null, or for any object whose toString is empty, so it accepts the OCR result's
     * field values as well as plain strings.
     */
    private static boolean isEmptyWord(Object word) {
        return word == null || TextUtils.isEmpty(word.toString());
    }

    @Override
    protected void onDestroy() {
        // 释放本地质量控制模型
        CameraNativeHelper.release();
        // Runs before super.onDestroy(), alongside releasing the native model that initData set
        // up.
        c.a().d(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && data != null) {
            // The contentType echoed back from jumpBaiDu picks the side. It is also the file name
            // under the cache directory, so this path matches the outputFilePath handed to
            // CameraActivity. An unrecognised or empty value is ignored.
            String contentType = data.getStringExtra("contentType");
            String filePath = new File(getCacheDir(), contentType).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    recIDCard("back", filePath);
                }
            }
        }
    }

    /**
     * 正反面识别
     *
     * @param idCardSide
     * @param filePath
     */
    private void recIDCard(final String idCardSide, String filePath) {
        // The loading dialog is shown without its message line while recognition runs. Both
        // callbacks below dismiss it.
        showLoadingDialog(false);
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(80);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                dismissLoadingDialog();
                // A null result is dropped once the dialog has closed.
                if (result != null) {
                    Drawable drawable = null;
                    // The preview is decoded from the cache file the camera wrote, chosen by
                    // clickId.
                    Bitmap bitmap = BitmapFactory.decodeFile(new File(getCacheDir(), clickId == R.id.iv_idcard_1 ? "IDCardFront"
                            : "IDCardBack").getAbsolutePath());
                    drawable = new BitmapDrawable(bitmap);
                    // The side reported in the result decides which stored result, marker and
                    // preview are updated.
                    if (result.getIdCardSide().equals("front")) {
                        frontResutl = result;
                        ivDelete1.setVisibility(View.VISIBLE);
                        ivIdcard1.setImageDrawable(drawable);
                    } else if (result.getIdCardSide().equals("back")) {
                        backResult = result;
                        ivDelete2.setVisibility(View.VISIBLE);
                        ivIdcard2.setImageDrawable(drawable);
                    }
                    // Once both sides are known, the form section is revealed and filled from the
                    // front result, replacing anything the user typed. Each setText fires the
                    // TextWatcher, and the call after this block settles the button from the
                    // markers and fields.
                    if (frontResutl != null && backResult != null) {
                        btSubmit.setEnabled(true);
                        btSubmit.setBackgroundResource(R.drawable.base_button_shape);
                        llQrcAfter.setVisibility(View.VISIBLE);
                        if (frontResutl.getName() != null) {
                            etName.setText(frontResutl.getName().toString());
                        }
                        if (frontResutl.getIdNumber() != null) {
                            etNumber.setText(frontResutl.getIdNumber().toString());
                        }

                    }
                    setNameAuthButtonState();
                }
            }

            @Override
            public void onError(OCRError error) {
                // On an error the dialog closes and the message is only logged. The earlier result
                // for that side, if any, is kept.
                dismissLoadingDialog();
                LogUtil.i("身份证识别出错", error.getMessage());
            }
        });
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示底部菜单
     */
    private void showBottomDialog() {
        // Built once. Its listeners read clickId when clicked, so the same dialog serves both card
        // images.
        if (selectDialog == null) {
            selectDialog = new Dialog(this, R.style.TransparentDialog);
            View headpic_picker_dialog_layout = View.inflate(this, R.layout.dialog_pic_select_list, null);
            View tvPaiZhao = headpic_picker_dialog_layout.findViewById(R.id.tv_paizhao);
            View tvXiangce = headpic_picker_dialog_layout.findViewById(R.id.tv_xiangce);
            View tvCancle = headpic_picker_dialog_layout.findViewById(R.id.tv_cancle);
            tvPaiZhao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    // Taking a photo needs a tapped card first. The dialog closes either way.
                    if (clickId > 0) {
                        jumpBaiDu(true);
                    }
                    selectDialog.dismiss();
                }
            });
            tvXiangce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    //动态请求相册读取权限
                    if (AndPermission2.lacksPermission(AuthNameActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // When storage permission is missing it is requested, and the album is
                        // opened and the dialog closed only in the hasPermission callback. The
                        // rationale callback shows a toast and leaves the dialog open.
                        AndPermission2.with(AuthNameActivity.this).callback(new PermissionCallBack() {
                            @Override
                            public boolean isHaveCallBack() {
                                return false;
                            }

                            @Override
                            public void hasPermission() {
                                jumpBaiDu(false);
                                selectDialog.dismiss();
                            }

                            @Override
                            public void shouldShowRequestPermissionRationale() {
                                ToastUtils.show(AuthNameActivity.this, "请开启权限");
                            }
                        }).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).start();
                    } else {
                        jumpBaiDu(false);
                        selectDialog.dismiss();
                    }
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    selectDialog.dismiss();
                }
            });
            selectDialog.setContentView(headpic_picker_dialog_layout);
            // Not cancelable, so only one of its three options closes it. The window spans the
            // full width, sits at the bottom and uses the headDlgStyle animations.
            selectDialog.setCancelable(false);
            Window dialogWindow = selectDialog.getWindow();
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.headDlgStyle);
        }
        // Guarded so a repeated tap does not show the sheet twice.
        if (!selectDialog.isShowing()) {
            selectDialog.show();
        }
    }

    /**
     * 拍照还是相册
     *
     * @param isTakePhoto
     */
    private void jumpBaiDu(boolean isTakePhoto) {
        // The name IDCardFront or IDCardBack serves both as the camera's output file and as the
        // contentType returned, which onActivityResult uses to rebuild the same path.
        String filePath = new File(getCacheDir(), clickId == R.id.iv_idcard_1 ? "IDCardFront" : "IDCardBack").getAbsolutePath();
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", filePath);
        intent.putExtra("nativeEnable", true);
        // 设置了之后CameraActivity中不再自动初始化和释放模型
        // 由CameraNativeHelper手动初始化和释放模型
        intent.putExtra("nativeEnableManual", true);
        //是否跳到相册
        intent.putExtra("KEY_JUMP_ALBUM", !isTakePhoto);
        // Must use the same names that onActivityResult compares against, or the result is
        // ignored.
        intent.putExtra("contentType", clickId == R.id.iv_idcard_1 ? "IDCardFront" : "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A second route into the failure dialog. The event object is not read.
     */
    @i(a = "event_get_tx_key_faile_tag", b = ThreadMode.MainThread)
    public void onGetTxKeyFaile(BaseResponseEvent event) {
        realNameIditifyFail();
    }

    @Override
    public void realNameIditifyFail() {
        // Closes the loading dialog, then shows the failure dialog. The close and fail buttons
        // only dismiss it. bt_success dismisses it and performs a click on submit, which reruns
        // every check and the request.
        dismissLoadingDialog();
        if (failDialog == null) {
            failDialog = new Dialog(this, R.style.TransparentDialog);
            View dlgView = View.inflate(this, R.layout.dialog_real_name_fail, null);
            View ivClose = dlgView.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HookUtil.hookOnClick("onClick", view);
                    failDialog.dismiss();
                }
            });
            dlgView.findViewById(R.id.bt_fail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HookUtil.hookOnClick("onClick", view);
                    failDialog.dismiss();
                }
            });
            dlgView.findViewById(R.id.bt_success).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HookUtil.hookOnClick("onClick", view);
                    failDialog.dismiss();
                    btSubmit.performClick();
                }
            });
            failDialog.setContentView(dlgView);
            failDialog.setCancelable(false);
        }
        // Guarded so a repeat failure while the dialog is open does not show it again.
        if (!failDialog.isShowing()) {
            failDialog.show();
        }
    }

    @Override
    public void realNameIditifySuccess() {
        // Its button dismisses the dialog, passes a new BaseResponseEvent tagged
        // event_auth_real_name_success_tag to c.a().b, and finishes the activity.
        dismissLoadingDialog();
        if (successDialog == null) {
            successDialog = new Dialog(this, R.style.TransparentDialog);
            View dlgView = View.inflate(this, R.layout.dialog_real_name_success, null);
            dlgView.findViewById(R.id.bt_success).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HookUtil.hookOnClick("onClick", view);
                    successDialog.dismiss();
                    c.a().b("event_auth_real_name_success_tag", new BaseResponseEvent());
                    finish();
                }
            });
            successDialog.setContentView(dlgView);
            successDialog.setCancelable(false);
        }
        if (!successDialog.isShowing()) {
            successDialog.show();
        }
    }

    /**
     * isShowMsg is applied only when the dialog is not already showing. A call made while it is
     * open keeps the earlier visibility of the message line.
     */
    private void showLoadingDialog(boolean isShowMsg) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.TransparentDialog);
            View view = View.inflate(this, R.layout.dialog_pic_select_loading, null);
            SimpleDraweeView sdvLoading = (SimpleDraweeView) view.findViewById(R.id.sdv_loading);
            // Fresco loads the loading image from a res URI built from the package name. The
            // controller keeps the image on failure and enables tap to retry.
            sdvLoading.setController(((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setUri(Uri.parse("res://" + getPackageName() + "/2130837769"))
                    .setRetainImageOnFailure(true)).setTapToRetryEnabled(true)).build());
            // tvLoadingMsg is assigned only here, so it stays null until the dialog is first
            // built.
            tvLoadingMsg = (TextView) view.findViewById(R.id.tv_msg);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            tvLoadingMsg.setVisibility(isShowMsg ? View.VISIBLE : View.GONE);
            loadingDialog.show();
        }
    }

}
