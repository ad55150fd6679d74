/*
 * Shows the details of one car service order. The order id arrives in an intent bundle, the
 * presenter fetches the detail on each resume, and the result comes back through
 * showCarServiceOrderDetail to setLayout. setLayout fills the text views, reveals optional rows,
 * and picks bottom buttons and a top tip from the order's note and status codes. Clicks on the
 * loan detail, card change, top tip and phone views are routed by view id to a web view, the
 * repayment card screen or a call dialog. permissionsBool, set from the permission request started
 * in initData, decides whether the phone click offers a call or only a hint.
 */
package com.talderix.yxcarloan.ui.me.carServicePack;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.permission.AndPermission2;
import com.talderix.yxcarloan.common.permission.PermissionCallBack;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail.CarServicePackInfoDetail;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail.CarServicePackInfoDetailContract;
import com.talderix.yxcarloan.module.user.user_car_service_pack_info_detail.CarServicePackInfoDetailPresenter;
import com.talderix.yxcarloan.utils.ToastUtils;
import com.talderix.yxcarloan.view.TitleView;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.cos.xml.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

public class CarServiceOrderListInfoActivity extends BaseAppCompatActivity implements CarServicePackInfoDetailContract.View {
    /**
     * Key of the intent extra that holds the bundle. show writes it and onCreateBundle reads it,
     * so both must use this constant.
     */
    public static final String EXTRA_BUNDLE = "BUNDLE";
    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.csoi_orderStatus)
    TextView mOrderStatus;
    @Bind(R.id.csoi_carImg)
    SimpleDraweeView mCarImg;
    @Bind(R.id.csoi_carStyle)
    TextView mCarStyle;
    @Bind(R.id.csoi_carModel)
    TextView mCarModel;
    @Bind(R.id.csoi_carQuote)
    TextView mCarQuote;
    @Bind(R.id.csoi_orderId)
    TextView mOrderId;
    @Bind(R.id.csoi_orderIdLayout)
    LinearLayout mOrderIdLayout;
    @Bind(R.id.csoi_applyTime)
    TextView mApplyTime;
    @Bind(R.id.csoi_applyTimeLayout)
    LinearLayout mApplyTimeLayout;
    @Bind(R.id.csoi_applyId)
    TextView mApplyId;
    @Bind(R.id.csoi_applyIdLayout)
    LinearLayout mApplyIdLayout;
    @Bind(R.id.csoi_price)
    TextView mPrice;
    @Bind(R.id.csoi_priceLayout)
    LinearLayout mPriceLayout;
    @Bind(R.id.csoi_cardNum)
    TextView mCardNum;
    @Bind(R.id.csoi_carNumLayout)
    LinearLayout mCarNumLayout;
    @Bind(R.id.csoi_modifyPaymentCardInfoOnClick)
    TextView mModifyPaymentCardInfoOnClick;
    @Bind(R.id.csoi_repaymentPlanOnClick)
    TextView mRepaymentPlanOnClick;
    @Bind(R.id.csoi_bottom_tips)
    LinearLayout mBottomTips;
    @Bind(R.id.csoi_topTips)
    TextView mTopTips;
    @Bind(R.id.csoi_topTipsIco)
    ImageView mTopTipsIco;

    @Bind(R.id.csoi_orderStatusIco)
    ImageView mStatusIco;

    @Bind(R.id.csoi_topTipsLayout)
    LinearLayout mTopTipsLayout;

    @Bind(R.id.fangkuan)
    TextView fangkuan;
    @Bind(R.id.fangkuan_jigou_Layout)
    LinearLayout fangkuanJigouLayout;

    /**
     * Copied from each loaded detail in setLayout and later read by setStatus and by the top tip
     * click, so it reflects the last detail shown.
     */
    private boolean mEarlyRepayStatus = false;

    /**
     * Matched in onRequestPermissionsResult; results arriving with any other code are ignored.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 18;
    /**
     * Set to true by the permission callback or by a granted result and never set back to false
     * here. Once granted, the phone click keeps showing the call dialog.
     */
    private boolean permissionsBool = false;

    /**
     * Created and attached in initData. onResume calls it, so initData must have run before the
     * first resume.
     */
    private CarServicePackInfoDetailPresenter carServicePackInfoDetailPresenter;
    /**
     * Stays null when the intent bundle has no non-empty orderId. In that case onResume skips the
     * fetch and the card change click shows a toast.
     */
    public String mId;

    //###################### 权限 ########################

    private void permissions() {
        // The callback's hasPermission sets the flag, and the rationale hook is left empty.
        AndPermission2.with(this)
                .requestCode(REQUEST_CODE_ASK_PERMISSIONS)
                .callback(new PermissionCallBack() {
                    @Override
                    public void hasPermission() {
                        permissionsBool = true;
                    }

                    @Override
                    public boolean isHaveCallBack() {
                        return false;
                    }

                    @Override
                    public void shouldShowRequestPermissionRationale() {
                    }
                }).checkPermission(Manifest.permission.CALL_PHONE)
                .requestPermission(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only the first entry decides. A granted first result sets the flag; anything
                // else, including an empty array, leaves the flag as it was.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionsBool = true;
                }
                break;
            default:
                break;
        }
    }

    //###################### 初始化布局 ########################

    private void setLayout(CarServicePackInfoDetail info) {
        // The rows and buttons below are only ever made visible here, never hidden. A row shown
        // for one load stays shown after a later resume reloads the detail.
        mOrderStatus.setText(info.getOaOrderStatusText());
        // Joins three car names with single spaces; string concatenation prints a null part as the
        // text null.
        mCarStyle.setText(info.getOaCarMasterName() + " " + info.getOaCarBrandName() + " " + info.getOaCarSerialName());
        mCarModel.setText(info.getOaCarYear() + " " + info.getOaCarName());

        mCarQuote.setText("参考报价　" + info.getOaCarReferPrice() + "万");

        // Uri.parse needs a non-null picture url, which the drawee view then loads as its image.
        mCarImg.setImageURI(Uri.parse(info.getCarPic()));

        mEarlyRepayStatus = info.isOaEarlyRepayStatus();

        // The row appears when the numeric order id is positive, but the text shown is the verify
        // code.
        if (info.getOaOrderId() > 0) {
            mOrderIdLayout.setVisibility(View.VISIBLE);
            mOrderId.setText(String.valueOf(info.getOaVerifyCode()));
        }
        if (info.getOaOrderDate() != null && info.getOaOrderDate().length() > 0) {
            mApplyTimeLayout.setVisibility(View.VISIBLE);
            mApplyTime.setText(info.getOaOrderDate());
        }
        if (info.getOaAlixCode() != null && info.getOaAlixCode().length() > 0) {
            mApplyIdLayout.setVisibility(View.VISIBLE);
            mApplyId.setText(info.getOaAlixCode());
        }
        if (info.getOrgName() != null && info.getOrgName().length() > 0) {
            fangkuanJigouLayout.setVisibility(View.VISIBLE);
            fangkuan.setText(info.getOrgName());
        }
        // Hides the amount for null, empty or exactly "0". A value such as "0.00" still passes the
        // check and is shown with the unit suffix.
        if (info.getRpLoanAmount() != null && info.getRpLoanAmount().length() > 0 && !"0".equals(info.getRpLoanAmount())) {
            mPriceLayout.setVisibility(View.VISIBLE);
            mPrice.setText(info.getRpLoanAmount() + "元");
        }
        //设置底部按钮
        switch (info.getOaOrderNote()) {
            // Notes 1001 and 1002 show the bottom tips, and 1003 hides them and shows both action
            // buttons. Any other note leaves visibility as it was.
            case "1001":
            case "1002":
                mBottomTips.setVisibility(View.VISIBLE);
                break;
            case "1003":
                mBottomTips.setVisibility(View.GONE);
                mRepaymentPlanOnClick.setVisibility(View.VISIBLE);
                mModifyPaymentCardInfoOnClick.setVisibility(View.VISIBLE);
                break;
        }
        //设置相应提示
        setStatus(info.getOaOrderStatus());
    }

    //设置状态text
    private void setStatus(String status) {
        // Both tip views are hidden first so a status from an earlier load does not leave them
        // showing. Each case below reveals only what it needs.
        mStatusIco.setVisibility(View.GONE);
        mTopTipsLayout.setVisibility(View.GONE);
        switch (status) {
            //综合评分未达标
            case "1005":
                mTopTipsLayout.setVisibility(View.VISIBLE);
                mTopTips.setText("您的综合评分未达标，申请未通过，您可尝试申请其他金融产品哦~");
                break;
            //待审核
            case "1004":
                mTopTipsLayout.setVisibility(View.VISIBLE);
                mTopTips.setText("您申请的专鑫融产品审核中，请耐心等待审核结果哦~");
                break;
            //审核通过
            case "1006":
                mTopTipsLayout.setVisibility(View.VISIBLE);
                mTopTips.setText("恭喜您申请通过，请联系您的金融顾问协助您完成后续流程哦~");
                break;
            //审核失败
            case "1007":
                mTopTipsLayout.setVisibility(View.VISIBLE);
                mTopTips.setText("您申请的专鑫融分期审核失败，请联系您的金融顾问协助解决哦~");
                break;
            case "1009":
                mTopTipsLayout.setVisibility(View.VISIBLE);
                mTopTips.setText("您申请的专鑫融分期审核失败，请联系您的金融顾问协助解决哦~");
                break;
            // 1013 hides both action buttons. Because setStatus runs after the note switch in
            // setLayout, this overrides note 1003 showing them.
            case "1013":
                mRepaymentPlanOnClick.setVisibility(View.GONE);
                mModifyPaymentCardInfoOnClick.setVisibility(View.GONE);
                break;
            case "1016":
                mTopTipsLayout.setVisibility(View.VISIBLE);
                mStatusIco.setVisibility(View.VISIBLE);
                mTopTips.setGravity(Gravity.CENTER);
                mTopTips.setText("逾期将会影响您的征信及信用\n请及时还款");
                break;
            // 1017 hides only the card change button; as the last case it needs no break.
            case "1017":
                mModifyPaymentCardInfoOnClick.setVisibility(View.GONE);
        }
        // Checked after the switch so early repayment overrides any status text. For example,
        // status 1005 with the flag set ends with the early repayment tip and its icon.
        if (mEarlyRepayStatus) {
            mTopTipsLayout.setVisibility(View.VISIBLE);
            mTopTipsIco.setVisibility(View.VISIBLE);
            mTopTips.setGravity(Gravity.CENTER);
            mTopTips.setText("您已申请提前还款\n请及时将应还款金额打入对应账户");
        }
    }

    @OnClick({R.id.csoi_modifyPaymentCardInfoOnClick, R.id.csoi_repaymentPlanOnClick, R.id.csoi_topTips, R.id.csoi_phone})
    public void onViewClicked(View view) {
        // For mId "123" the format argument is "?orderId=123"; a null mId gives "?orderId=null".
        String url = String.format(Server.jiekuanxiangqing, "?orderId=" + mId);
        switch (view.getId()) {
            //贷款详情
            case R.id.csoi_repaymentPlanOnClick:
                // Records the click under fixed event names, then opens the loan detail url in a
                // web view.
                a_2.a("CheFuWuOrderDetails_LoanDetails_click_event");
                MobclickAgent.onEvent(this, "CheFuWuOrderDetails_LoanDetails_click_event");
                MobclickAgent.onEvent(this, "ZXR_OderDetails_ViewLoanDetails_click_event");
                WebViewActivity.openWebView(this, url, true, true, true);
                break;
            case R.id.csoi_topTips:
                // The tip acts only while early repayment is flagged. It opens the same url with
                // the payment information fragment appended.
                if (mEarlyRepayStatus) {
                    WebViewActivity.openWebView(this, url + "#/paymentInformation", true);
                }
                break;
            case R.id.csoi_modifyPaymentCardInfoOnClick:
                a_2.a("CheFuWuOrderDetails_ChangeCard_click_event");
                MobclickAgent.onEvent(this, "CheFuWuOrderDetails_ChangeCard_click_event");
                MobclickAgent.onEvent(getContext(), "ZXR_OderDetails_RepaymentCard_click_event");
                // Guards against a missing order id. Otherwise the id is passed on under the same
                // orderId key the repayment card screen receives.
                if (StringUtils.isEmpty(mId)) {
                    ToastUtils.show(this, "订单信息为空，请退出后重试！");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", mId);
                    RepaymentCardInformationActivity.show(this, bundle);
                }
                break;
            case R.id.csoi_phone:
                // Without the permission flag only an explanation dialog appears. The call dialog
                // and its ACTION_CALL intent are offered only once permission has been recorded.
                if (!permissionsBool) {
                    showTip();
                } else {
                    //拨打电话
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("4000-000-000");
                    builder.setTitle("致电咨询");
                    builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Showing a dialog on a finishing activity can fail with a window error, so
                    // the dialog is skipped in that case.
                    if (!isFinishing()) {
                        builder.create().show();
                    }
                }
                break;
        }
    }

    //####################### 获取数据 ######################

    @Override
    public void showCarServiceOrderDetail(CarServicePackInfoDetail info) {
        // Entry point for presenter results; each call lays the screen out again from the new
        // detail.
        setLayout(info);
    }

    /**
     * Empty and error results change nothing on screen, so the previous contents stay.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void error() {

    }
    //###################### 拨打电话逻辑处理

    private void showTip() {
        // Explains why calling is unavailable. It has only a dismiss button and does not request
        // the permission again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.hint_tel_err));
        builder.setTitle(getString(R.string.hint_title));
        builder.setPositiveButton(getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (!isFinishing()) {
            builder.create().show();
        }
    }

    //###################### 标题栏处理逻辑 ########################

    /**
     * 标题栏关闭事件
     */
    private class OnBackClickListener implements View.OnClickListener {
        /**
         * Set as the title bar's left click handler in initView; finishing the activity returns to
         * the previous screen.
         */
        @Override
        public void onClick(View v) {
            HookUtil.hookOnClick("onClick", v);
            finish();
        }
    }

    @Override
    public Context getContext() {
        return CarServiceOrderListInfoActivity.this;
    }


    /**
     * @param bundle  orderId 订单id
     */
    public static void show(Context context, Bundle bundle) {
        // Wraps the caller's bundle whole under EXTRA_BUNDLE; callers put the order id in it under
        // the orderId key.
        Intent intent = new Intent(context, CarServiceOrderListInfoActivity.class);
        intent.putExtra(EXTRA_BUNDLE, bundle);
        context.startActivity(intent);
    }


    //###################### BaseAppCompatActivity ########################


    @Override
    protected int getLayoutId() {
        return R.layout.car_service_order_list_info;
    }

    @Override
    protected void initData() {
        carServicePackInfoDetailPresenter = new CarServicePackInfoDetailPresenter();
        carServicePackInfoDetailPresenter.attachView(this);
        permissions();
    }

    @Override
    protected void initView() {
        mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);
        mTitleView.setCenterTitleText(getString(R.string.car_service_order_list_info));
        mTitleView.setLeftViewClickEvent(new OnBackClickListener());
        mTitleView.setLeftImgBackground(R.mipmap.back);
        mTitleView.setBackgroundColor(getResources().getColor(R.color.white));
        // Default tip text, which setStatus replaces when a loaded status or the early repayment
        // flag sets its own.
        mTopTips.setText("您已申请提前还款\n请及时将应还款金额打入对应账户");
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        // A missing bundle or an empty orderId leaves mId null.
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (bundle != null) {
            String id = bundle.getString("orderId", "");
            if (!"".equals(id) && id.length() > 0) {
                mId = id;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on each resume refreshes the screen after returning from the card or loan
        // pages. With no id nothing is fetched, but the exposure events below are still recorded.
        if (!StringUtils.isEmpty(mId)) {
            carServicePackInfoDetailPresenter.getCarServiceOrderDetail(mId);
        }
        a_2.a("CheFuWuOrderDetails_exposure");
        MobclickAgent.onEvent(this, "CheFuWuOrderDetails_exposure");
    }


}
