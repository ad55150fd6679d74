/*
 * Shows the bottom section of a new-car product page, with a loan-offer row, a belongs-to row, a
 * features row and a flagship shop row. The constructors inflate the layout, bind its child views,
 * build two bottom-anchored dialogs, wire the tap handlers and hide the optional rows.
 * updateCommonView stores a NewCarProductDetails object and shows or fills each row from it. The
 * tap handlers read that stored object at tap time, so updateCommonView must run before the user
 * can tap.
 */
package com.talderix.yxcarloan.module.new_car.product_details.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.new_car.product_details.data.Features;
import com.talderix.yxcarloan.module.new_car.product_details.data.NewCarProductDetails;
import com.talderix.yxcarloan.utils.Utils;
import com.talderix.yxcarloan.view.webview.WebViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;

/**
 * Description:新车商品详情页底部布局，商品所属分期/贷款优惠/特色功能
 */
public class NewCarProductBottomView extends LinearLayout {
    /**
     * Kept from the constructor and used for inflating the layout, building the dialogs, reading
     * string resources, sending analytics events and opening the web view.
     */
    private Context mContext;
    /**
     * Root of the inflated layout. The bound fields point into this view, and it is added to this
     * LinearLayout at the end of initView.
     */
    private View mMyView;
    /*贷款优惠层*/
    @Bind(R.id.ll_loan_discount)
    LinearLayout ll_loan_discount;
    /*贷款优惠层 - 优惠*/
    @Bind(R.id.loan_discount_layout)
    LinearLayout loan_discount_layout;
    /*贷款优惠层 - 赠送*/
    @Bind(R.id.loan_package_layout)
    LinearLayout loan_package_layout;
    /*贷款优惠层 - 抵车款*/
    @Bind(R.id.loan_pay_layout)
    LinearLayout loan_pay_layout;
    /*商品所属分期层*/
    @Bind(R.id.ll_belong)
    LinearLayout ll_belong;
    /*特色功能层*/
    @Bind(R.id.ll_feature)
    LinearLayout ll_feature;
    /*贷款优惠层 - 优惠 - 不为空显示的数据*/
    @Bind(R.id.loan_discount)
    TextView loan_discount;
    /*贷款优惠层- 赠送 - 不为空显示的数据*/
    @Bind(R.id.loan_package)
    TextView loan_package;
    /*贷款优惠层-抵车款不为空显示的数据*/
    @Bind(R.id.loan_pay)
    TextView loan_pay;
    /*特色功能层 - 标题*/
    @Bind(R.id.tv_features)
    TextView tv_features;
    /*特色功能层 - 多个特色功能视图*/
    @Bind(R.id.tv_features_1)
    TextView tv_features_1;
    /**
     * tv_features_1 to tv_features_4 hold up to four feature names, in list order. They start
     * INVISIBLE, and a slot is shown only when its name passes Utils.isStringNull.
     */
    @Bind(R.id.tv_features_2)
    TextView tv_features_2;
    @Bind(R.id.tv_features_3)
    TextView tv_features_3;
    @Bind(R.id.tv_features_4)
    TextView tv_features_4;
    /*商品所属分期层 - 商品所属*/
    @Bind(R.id.tv_belong_content)
    TextView tv_belong_content;
    /**
     * Shows the company short name followed by the R.string.flagshop text. It is set only when
     * both the shop link and the name are present.
     */
    @Bind(R.id.tv_shop_name)
    TextView tv_shop_name;
    /*特色功能层 - 根布局，点击弹出dialog*/
    @Bind(R.id.rl_layout)
    RelativeLayout rl_layout;
    /*旗舰店*/
    @Bind(R.id.rl_flagship)
    RelativeLayout rl_flagship;

    /**
     * Set by updateCommonView and read again by every tap handler, so a tap always uses the most
     * recently passed details.
     */
    private NewCarProductDetails details;
    /**
     * Rebuilt from scratch on each tap of the features row, then handed to featuresDialog.
     */
    private ArrayList<Features> list;
    /*贷款优惠弹出层*/
    private LoanDiscountDialog disconutDialog;
    /* 特色功能弹出层 */
    private FeaturesDialog featuresDialog;

    /**
     * Both constructors keep the context and call initView, so a view built in code and a view
     * built from XML get the same setup.
     */
    public NewCarProductBottomView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public NewCarProductBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent, so the XML root's layout_ attributes are not applied. The
        // params built below supply a match-parent width and a wrap-content height instead.
        mMyView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_car_product_bottom_view, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run before any field is used below, because every bound field is null until this
        // binds it to views inside mMyView.
        ButterKnife.bind(this, mMyView);

        // 贷款优惠弹出dialog
        disconutDialog = new LoanDiscountDialog(mContext, R.style.TransparentDialog);
        // The no-title feature is requested right after construction, before the dialog is first
        // shown.
        disconutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window1 = disconutDialog.getWindow();
        window1.setWindowAnimations(R.style.headDlgStyle);
        window1.setGravity(Gravity.BOTTOM);
        ll_loan_discount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                disconutDialog.show();
                // Width and height are set after show() on every tap, so the window fills the
                // screen width and wraps its content height.
                disconutDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                a_2.a("finance_detail_preferential_layer");
                MobclickAgent.onEvent(mContext, "finance_detail_preferential_layer");
                // Passes discount, gifts and offset, in that order, from the details stored by the
                // last updateCommonView call.
                disconutDialog.updateView(details.getPackageDiscount(), details.getPackageGifts(), details.getPackageOffset());
            }
        });

        // 特色功能弹出dialog
        featuresDialog = new FeaturesDialog(mContext, R.style.TransparentDialog);
        featuresDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = featuresDialog.getWindow();
        window.setWindowAnimations(R.style.headDlgStyle);
        window.setGravity(Gravity.BOTTOM);
        rl_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                list = new ArrayList<>();
                // 类型 0：图标特色，1：特色功能名称
                if (!Utils.isStringNull(details.getPackageFeatureIcon1()) && !Utils.isStringNull(details.getPackageFeatureIcon2())) {
                    list.add(new Features(0, details.getPackageFeatureIcon1()));
                    list.add(new Features(0, details.getPackageFeatureIcon2()));
                } else if (!Utils.isStringNull(details.getPackageFeatureIcon1())) {
                    list.add(new Features(0, details.getPackageFeatureIcon1()));
                } else if (!Utils.isStringNull(details.getPackageFeatureIcon2())) {
                    list.add(new Features(0, details.getPackageFeatureIcon2()));
                }

                // Named features (type 1) follow in list order. Entries whose name fails the check
                // are skipped, so the dialog list can be shorter than getPackageFeatures or even
                // empty.
                if (details.getPackageFeatures() != null && details.getPackageFeatures().size() > 0) {
                    for (int i = 0; i < details.getPackageFeatures().size(); i++) {
                        if (!Utils.isStringNull(details.getPackageFeatures().get(i).getName()))
                            list.add(new Features(1, details.getPackageFeatures().get(i).getName()));
                    }
                }

                featuresDialog.show();
                featuresDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                a_2.a("finance_detail_package_feature");
                MobclickAgent.onEvent(mContext, "finance_detail_package_feature");
                featuresDialog.updateView(list);
            }
        });

        // These optional rows start hidden, and updateCommonView shows the ones that have data.
        // ll_loan_discount and ll_feature are left visible here.
        loan_discount_layout.setVisibility(GONE);
        loan_package_layout.setVisibility(GONE);
        loan_pay_layout.setVisibility(GONE);
        ll_belong.setVisibility(GONE);
        rl_flagship.setVisibility(GONE);

        rl_flagship.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // When the shop link is empty, a tap does nothing at all, and no analytics event
                // is sent. Otherwise the event is recorded and the link is opened through
                // WebViewActivity.openWebView.
                if (!Utils.isStringNull(details.getShopUrlLink())) {
                    a_2.a("finance_detail_store_feature");
                    MobclickAgent.onEvent(mContext, "finance_detail_store_feature");
                    WebViewActivity.openWebView(mContext, "", details.getShopUrlLink(), true);
                }
            }
        });

        //特色功能默认隐藏子布局
        tv_features_1.setVisibility(INVISIBLE);
        tv_features_2.setVisibility(INVISIBLE);
        tv_features_3.setVisibility(INVISIBLE);
        tv_features_4.setVisibility(INVISIBLE);

        // Added last, once every child view is configured, using the match-parent by wrap-content
        // params built above.
        addView(mMyView, params);
    }

    /**
     * 根据商品详情更新视图
     *
     * @param details
     */
    public void updateCommonView(NewCarProductDetails details) {
        // Stored before any row is filled, so later taps use this object. details must not be
        // null, because every branch below dereferences it.
        this.details = details;

        // 官方旗舰店
        if (!Utils.isStringNull(details.getShopUrlLink())) {
            rl_flagship.setVisibility(VISIBLE);
            if (!Utils.isStringNull(details.getCompanyShortCnName())) {
                // For example, a short name X gives X followed by the flagship string. If the name
                // is empty, tv_shop_name keeps whatever text it had before.
                tv_shop_name.setText(details.getCompanyShortCnName() + mContext.getResources().getString(R.string.flagshop));
            }
        } else {
            rl_flagship.setVisibility(GONE);
        }

        // 商品所属
        if (!Utils.isStringNull(details.getSubHeading())) {
            ll_belong.setVisibility(VISIBLE);
            tv_belong_content.setText(details.getSubHeading());
        } else {
            ll_belong.setVisibility(GONE);
        }

        //贷款优惠
        if (Utils.isStringNull(details.getPackageGifts()) && Utils.isStringNull(details.getPackageOffset()) && Utils.isStringNull(details.getPackageDiscount())) {
            ll_loan_discount.setVisibility(GONE);
        }
        if (!Utils.isStringNull(details.getPackageGifts())) {
            loan_package_layout.setVisibility(VISIBLE);
            loan_package.setText(details.getPackageGifts());
        }
        if (!Utils.isStringNull(details.getPackageOffset())) {
            loan_pay_layout.setVisibility(VISIBLE);
            loan_pay.setText(details.getPackageOffset());
        }
        if (!Utils.isStringNull(details.getPackageDiscount())) {
            loan_discount_layout.setVisibility(VISIBLE);
            loan_discount.setText(details.getPackageDiscount());
        }

        //特色功能
        if (!Utils.isStringNull(details.getPackageFeatureIcon1()) && !Utils.isStringNull(details.getPackageFeatureIcon2())) {
            // For example, icons A and B give "A;B". If only one icon is present, the title shows
            // that one alone; if neither is present, the title is cleared.
            tv_features.setText(details.getPackageFeatureIcon1() + ";" + details.getPackageFeatureIcon2());
        } else if (!Utils.isStringNull(details.getPackageFeatureIcon1())) {
            tv_features.setText(details.getPackageFeatureIcon1());
        } else if (!Utils.isStringNull(details.getPackageFeatureIcon2())) {
            tv_features.setText(details.getPackageFeatureIcon2());
        } else {
            tv_features.setText("");
        }

        // The branches differ only in how many leading entries they copy. Size 4 fills slots 1 to
        // 4, size 3 fills slots 1 to 3, and size 2 fills slots 1 and 2. Any other size, including
        // more than four, fills only slot 1. A slot becomes visible only if its name is present.
        if (details.getPackageFeatures() != null && details.getPackageFeatures().size() > 0) {
            ll_feature.setVisibility(VISIBLE);
            if (details.getPackageFeatures().size() == 4) {
                if (!Utils.isStringNull(details.getPackageFeatures().get(0).getName())) {
                    tv_features_1.setVisibility(VISIBLE);
                    tv_features_1.setText(details.getPackageFeatures().get(0).getName());
                }
                if (!Utils.isStringNull(details.getPackageFeatures().get(1).getName())) {
                    tv_features_2.setVisibility(VISIBLE);
                    tv_features_2.setText(details.getPackageFeatures().get(1).getName());
                }
                if (!Utils.isStringNull(details.getPackageFeatures().get(2).getName())) {
                    tv_features_3.setVisibility(VISIBLE);
                    tv_features_3.setText(details.getPackageFeatures().get(2).getName());
                }
                if (!Utils.isStringNull(details.getPackageFeatures().get(3).getName())) {
                    tv_features_4.setVisibility(VISIBLE);
                    tv_features_4.setText(details.getPackageFeatures().get(3).getName());
                }
            } else if (details.getPackageFeatures().size() == 3) {
                if (!Utils.isStringNull(details.getPackageFeatures().get(0).getName())) {
                    tv_features_1.setVisibility(VISIBLE);
                    tv_features_1.setText(details.getPackageFeatures().get(0).getName());
                }
                if (!Utils.isStringNull(details.getPackageFeatures().get(1).getName())) {
                    tv_features_2.setVisibility(VISIBLE);
                    tv_features_2.setText(details.getPackageFeatures().get(1).getName());
                }
                if (!Utils.isStringNull(details.getPackageFeatures().get(2).getName())) {
                    tv_features_3.setVisibility(VISIBLE);
                    tv_features_3.setText(details.getPackageFeatures().get(2).getName());
                }
            } else if (details.getPackageFeatures().size() == 2) {
                if (!Utils.isStringNull(details.getPackageFeatures().get(0).getName())) {
                    tv_features_1.setVisibility(VISIBLE);
                    tv_features_1.setText(details.getPackageFeatures().get(0).getName());
                }
                if (!Utils.isStringNull(details.getPackageFeatures().get(1).getName())) {
                    tv_features_2.setVisibility(VISIBLE);
                    tv_features_2.setText(details.getPackageFeatures().get(1).getName());
                }
            } else {
                if (!Utils.isStringNull(details.getPackageFeatures().get(0).getName())) {
                    tv_features_1.setVisibility(VISIBLE);
                    tv_features_1.setText(details.getPackageFeatures().get(0).getName());
                }
            }
        } else {
            // With no features list, or an empty one, the whole row is GONE, and the four slot
            // views are left as they were.
            ll_feature.setVisibility(GONE);
        }
    }
}
