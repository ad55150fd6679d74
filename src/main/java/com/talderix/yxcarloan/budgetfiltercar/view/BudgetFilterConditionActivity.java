/*
 * Shows the budget car filter screen: a condition presenter delivers the filter modules, for which
 * term grids and a brand grid are built into the content container, and every later choice updates
 * a shared request map that a data presenter sends to fetch the matching car count. Term clicks,
 * brand clicks, brands returned from the brand chooser and the reset button all take the same
 * path: change the map, wrap it in a request bean for the same endpoint, and call
 * requestFilterData. The count arrives in updateBudgetData, which enables or disables the total
 * button; tapping that button opens the result list with the current map. Condition data that
 * arrives while paused is held until onResume, and both presenters are cancelled in onDestroy.
 */
package com.talderix.yxcarloan.budgetfiltercar.view;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.budgetfiltercar.activity.BudgetFilterCarActivity;
import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarConditionBrandAdapter;
import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarConditionTermAdapter;
import com.talderix.yxcarloan.budgetfiltercar.bean.BudgetFilterDataReqBean;
import com.talderix.yxcarloan.budgetfiltercar.callback.BrandConditionClickCallback;
import com.talderix.yxcarloan.budgetfiltercar.callback.BudgetFilterConditionCallback;
import com.talderix.yxcarloan.budgetfiltercar.callback.BudgetFilterDataCallback;
import com.talderix.yxcarloan.budgetfiltercar.callback.TermConditionClickCallback;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarDataModel;
import com.talderix.yxcarloan.budgetfiltercar.presenter.BudgetFilterCarConditionPresenter;
import com.talderix.yxcarloan.budgetfiltercar.presenter.BudgetFilterDataPresenter;
import com.talderix.yxcarloan.car.budget_car_choose.ui.ChooseCarBrandActivity;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.TitleView;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 条件界面
 */
public class BudgetFilterConditionActivity extends BaseAppCompatActivity implements BrandConditionClickCallback, BudgetFilterConditionCallback, BudgetFilterDataCallback, TermConditionClickCallback {

    /**
     * Request-map key for the selected brand, stored alongside the module-id keys added for term
     * conditions; -1 under it means no brand is chosen.
     */
    private static final String BUDGET_FILTER_DATA_REQ_KEY = "8";

    /**
     * Created once in initData, so onErrorReload restarts this same presenter; it is cancelled in
     * onDestroy.
     */
    private BudgetFilterCarConditionPresenter mBudgetFilterCarConditionPresenter = null;//进入页面加载网络数据

    @Bind(R.id.title_view)
    TitleView mTitleView;
    @Bind(R.id.condition_contentview)
    LinearLayout mBudgetFilterContentView;
    @Bind(R.id.more_brand)
    RelativeLayout mMoreBrandView;
    @Bind(R.id.budget_total_view)
    TextView mBudgetTotalView;
    @Bind(R.id.reset_id)
    TextView mResetView;
    @Bind(R.id.brand_choose_textview)
    TextView mBrandChooseTextView;

    /**
     * Selections sent with every count request: a module id as a string, or the brand key, mapped
     * to the chosen term or brand id, with -1 meaning nothing chosen. Example: after loading
     * modules 2 and 3 the map holds 2→-1 and 3→-1.
     */
    private HashMap<String, Integer> mBudgetFilterReqMap = new HashMap<>();

    /**
     * Brand grid wrapper, kept outside the term wrapper list so reset and onActivityResult can
     * reach its brand adapter directly; it stays null until condition data has been applied.
     */
    private BudgetFilterCarConditionBaseWrapper mBudgetFilterConditionBrandWrapper = null;//车系显示

    /**
     * Created on the first requestFilterData call and reused for every later count request.
     */
    private BudgetFilterDataPresenter mBudgetFilterDataPresenter = null;//汽车数量

    /**
     * True between onPause and onResume; while it is set, updateConditionData defers its work.
     */
    private boolean mBackGroundState = false;//界面是否在后台

    /**
     * Latest condition data received while paused; a later arrival replaces an earlier one, and
     * onResume applies it and then clears it.
     */
    private BudgetFilterCarConditionModel.BudgetFilterCarConditionObj mPendingConditionBean = null;

    /**
     * Holds term-condition wrappers only, in the order their views were added; reset walks this
     * list to clear each grid.
     */
    private List<BudgetFilterCarConditionBaseWrapper> mBudgetFilterCarConditionBaseWrapperList = new ArrayList<>();//筛选条件数据存储集合

    /**
     * 进入条件筛选界面
     */
    public static void openBudgetFilterConditionActivity(Context context) {
        Intent intent = new Intent(context, BudgetFilterConditionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_budget_filter_car_condition;
    }

    @Override
    protected void onCreateBundle(Bundle savedInstanceState) {
        //空实现
    }

    @Override
    protected void initView() {
        if (mTitleView != null) {
            mTitleView.setLayoutFlag(TitleView.TITLE_STYLE4);//设置标题栏样式
            mTitleView.setCenterTitleText(YXCarLoanApp.getAppContext().getString(R.string.budget_filter_car_title));
            mTitleView.setLeftViewClickEvent(new View.OnClickListener() {//标题栏左侧点击事件
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    // Checking isFinishing avoids a second finish call when the back button is
                    // tapped again while the activity is already closing.
                    if (!BudgetFilterConditionActivity.this.isFinishing()) {
                        finish();
                    }
                }
            });
            mTitleView.setLeftImgBackground(R.mipmap.back);
        }
        if (mMoreBrandView != null) {
            mMoreBrandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    a_2.a("Budget_loan_car_click_more_brand_event");
                    ChooseCarBrandActivity.openActivity(BudgetFilterConditionActivity.this, "xinche", 0);
                }
            });
        }
        if (mBudgetTotalView != null) {
            mBudgetTotalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    // The result screen gets a new request bean carrying the current selections
                    // plus the brand label text, so it filters by what this screen shows;
                    // updateBudgetData makes this button non-clickable when the count is not
                    // positive.
                    BudgetFilterDataReqBean dataReqBean = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
                    dataReqBean.setParsDict(mBudgetFilterReqMap);
                    BudgetFilterCarActivity.openActivitySourceId(BudgetFilterConditionActivity.this, dataReqBean, mBrandChooseTextView.getText().toString(), false, "947");
                }
            });
        }
        if (mResetView != null) {
            mResetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HookUtil.hookOnClick("onClick", v);
                    // Each term grid is cleared and its module key set back to -1, the same value
                    // addTermCondition2Map gives a module on first load.
                    for (int i = 0; i < mBudgetFilterCarConditionBaseWrapperList.size(); i++) {
                        BudgetFilterCarConditionBaseWrapper dataBean = mBudgetFilterCarConditionBaseWrapperList.get(i);
                        BudgetFilterCarConditionTermAdapter gridViewAdapter = (BudgetFilterCarConditionTermAdapter) dataBean.mBudgetFilterCarTermGridview.getAdapter();
                        if (gridViewAdapter != null) {
                            gridViewAdapter.resetBottom(-1);//更新每个条件筛选还原数据
                            BudgetFilterCarConditionModel.BaseInfoObj baseInfoObj = gridViewAdapter.getBaseInfoObj();
                            if (baseInfoObj != null) {
                                mBudgetFilterReqMap.put(String.valueOf(baseInfoObj.getModuleId()), -1);//清空该条件的选择
                            }
                        }
                    }
                    // The brand grid is not in the wrapper list, so it is cleared separately; the
                    // brand key and label are reset below so that the map and the screen agree.
                    if (mBudgetFilterConditionBrandWrapper != null) {
                        BudgetFilterCarConditionBrandAdapter adapter = (BudgetFilterCarConditionBrandAdapter) mBudgetFilterConditionBrandWrapper.mBudgetFilterCarTermGridview.getAdapter();
                        adapter.refresh(-1);
                    }
                    mBrandChooseTextView.setText(getResources().getString(R.string.select));
                    mBudgetFilterReqMap.put(BUDGET_FILTER_DATA_REQ_KEY, -1);
                    BudgetFilterDataReqBean dataBean = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
                    dataBean.setParsDict(mBudgetFilterReqMap);
                    // This request sends the map with every known key at -1, refreshing the count
                    // for the cleared state.
                    requestFilterData(dataBean);//重设后刷新数据
                }
            });
        }
    }

    @Override
    protected void initData() {
        // The presenter is made only once, so a reload after an error reuses it.
        if (mBudgetFilterCarConditionPresenter == null) {
            mBudgetFilterCarConditionPresenter = new BudgetFilterCarConditionPresenter(this);
        }
        mBudgetFilterCarConditionPresenter.start(this);
    }

    @Override
    public void updateConditionData(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj bean) {
        // Condition data that arrives while the screen is paused is kept and applied on resume.
        if (!mBackGroundState) {
            if (mBudgetFilterContentView != null) {
                if (mMoreBrandView != null) {
                    mMoreBrandView.setVisibility(View.VISIBLE);
                }
                List<BudgetFilterCarConditionModel.BaseInfoObj> baseInfoList = bean.getBaseInfoList();
                int termIndex = 0;
                // Index 0 of the module list is skipped and only entries from index 1 on become
                // term grids, so a list with one entry or none adds no term views.
                if (baseInfoList != null && baseInfoList.size() > 1) {
                    for (int i = 1; i < baseInfoList.size(); i++) {
                        BudgetFilterCarConditionModel.BaseInfoObj baseInfoObj = baseInfoList.get(i);
                        if (baseInfoObj != null) {
                            BudgetFilterCarConditionTermWrapper termWrapper = new BudgetFilterCarConditionTermWrapper(baseInfoObj, this);//根据返回数据添加相应的筛选条件布局并设置响应点击事件并更新数据
                            termWrapper.loadData();
                            if (termWrapper.getView() != null) {
                                // Term views are inserted from slot 0 in module order, and
                                // termIndex ends as the slot of the last added view. Example:
                                // modules at indices 1, 2 and 3 go to slots 0, 1 and 2, leaving
                                // termIndex at 2.
                                termIndex = i - 1;
                                mBudgetFilterContentView.addView(termWrapper.getView(), termIndex);
                                mBudgetFilterCarConditionBaseWrapperList.add(termWrapper);
                            }
                            // Runs even when the wrapper produced no view, so every non-null
                            // module still gets a key in the request map, set to -1 on first load.
                            addTermCondition2Map(baseInfoObj);
                        }
                    }
                }
                mBudgetFilterConditionBrandWrapper = new BudgetFilterCarConditionBrandWrapper(bean, this);//根据返回数据添加车系对应布局设置响应点击事件并更新数据
                mBudgetFilterConditionBrandWrapper.loadData();
                if (mBudgetFilterConditionBrandWrapper.getView() != null) {
                    // With the example above the brand view lands at slot 3, directly after the
                    // terms; with no term views termIndex stays 0 and the slot is 1.
                    mBudgetFilterContentView.addView(mBudgetFilterConditionBrandWrapper.getView(),
                            termIndex + 1);//在最后添加的筛选条件布局后面添加车系布局
                }
                BudgetFilterDataReqBean dataBean = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
                dataBean.setParsDict(mBudgetFilterReqMap);
                // The first count request goes out as soon as the grids are built, with each term
                // key still at -1.
                requestFilterData(dataBean);//用户打开界面就去加载用户选择可以的车系
            }
        } else {
            mPendingConditionBean = bean;
        }
    }

    /**
     * 判断目标activity是否在栈顶
     */
    private boolean isForeground(Context context, String activityName) {
        boolean isForeground = false;
        // Returns false for a null context or an empty name; otherwise it compares the name with
        // the class of the top activity in the first task that getRunningTasks(1) returns.
        if (context != null && !TextUtils.isEmpty(activityName)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(1);
            if (info != null && info.size() > 0) {
                ActivityManager.RunningTaskInfo taskInfo = info.get(0);
                if (activityName.equals(taskInfo.topActivity.getClassName())) {
                    isForeground = true;
                }
            }
        }
        return isForeground;
    }

    @Override
    public void updateBudgetData(BudgetFilterCarDataModel.BudgetFilterCarDataObj dataObj) {
        // Counts are applied only while this exact class is the top activity, so results arriving
        // after the user has moved to another screen are dropped; the name must match the class
        // name string exactly.
        if (isForeground(this, "com.talderix.yxcarloan.budgetfiltercar.view.BudgetFilterConditionActivity")
                && dataObj != null && mBudgetTotalView != null) {
            String formatTitle = YXCarLoanApp.getAppContext().getString(R.string.budget_total_text);
            // A positive total fills the format string and enables the button that opens the
            // results; zero or less shows the no-car text and disables it, so the result screen
            // cannot be opened with nothing to show.
            if (dataObj.getTotal() > 0) {
                mBudgetTotalView.setText(String.format(formatTitle, dataObj.getTotal()));
                mBudgetTotalView.setClickable(true);
                mBudgetTotalView.setBackgroundColor(getResources().getColor(R.color.color_budgetfilter_car));
            } else {
                mBudgetTotalView.setText(YXCarLoanApp.getAppContext().getString(R.string.budget_filter_car_no));
                mBudgetTotalView.setClickable(false);
                mBudgetTotalView.setBackgroundColor(getResources().getColor(R.color.color_budgetfilter_no_car));
            }
        }
    }

    @Override
    public void brandConditionClicked(BudgetFilterCarConditionModel.BrandInfo bean) {
        a_2.a("Budget_loan_car_click_brand_event");
        if (bean != null) {
            // The brand id replaces any earlier brand under the shared key; a null bean leaves the
            // map unchanged, yet the request below is still sent.
            mBudgetFilterReqMap.put(BUDGET_FILTER_DATA_REQ_KEY, bean.getMasterBrandId());
        }
        // The label changes only for a non-empty brand name, so a brand without a name keeps the
        // previous text.
        if (mBrandChooseTextView != null && bean != null && !StrUtil.isEmpty(bean.getMasterBrandName())) {
            mBrandChooseTextView.setText(bean.getMasterBrandName());
        }
        BudgetFilterDataReqBean mBudgetFilterReqData = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
        mBudgetFilterReqData.setParsDict(mBudgetFilterReqMap);
        requestFilterData(mBudgetFilterReqData);//触发数据请求
    }

    @Override
    public void termConditionClicked(BudgetFilterCarConditionModel.BaseInfoObj baseInfoObj) {
        // Module ids 2 to 6 each log their own event; other ids log nothing but still update the
        // map and send the request below.
        switch (baseInfoObj.getModuleId()) {
            case 2:
                a_2.a("Budget_loan_car_click_price_event");
                break;
            case 3:
                a_2.a("Budget_loan_car_click_payment_event");
                break;
            case 4:
                a_2.a("Budget_loan_car_click_monthly_event");
                break;
            case 5:
                a_2.a("Budget_loan_car_click_limit_event");
                break;
            case 6:
                a_2.a("Budget_loan_car_click_level_event");
                break;
        }
        // By now the module's key exists from the initial load, so the helper stores the id of the
        // term at the module's selected position.
        addTermCondition2Map(baseInfoObj);
        BudgetFilterDataReqBean mBudgetFilterReqData = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
        mBudgetFilterReqData.setParsDict(mBudgetFilterReqMap);
        requestFilterData(mBudgetFilterReqData);//触发数据请求
    }

    @Override
    protected void onErrorReload() {
        // Retrying restarts the condition load through initData with the existing presenter.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Both presenters are cancelled before the base teardown; the data presenter is still null
        // if no count request was ever made.
        if (mBudgetFilterCarConditionPresenter != null) {
            mBudgetFilterCarConditionPresenter.cancel();
        }
        if (mBudgetFilterDataPresenter != null) {
            mBudgetFilterDataPresenter.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so the replayed updateConditionData builds the views instead
        // of deferring again; the pending field is cleared only after the replay.
        mBackGroundState = false;
        if (mPendingConditionBean != null) {
            updateConditionData(mPendingConditionBean);
            mPendingConditionBean = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBackGroundState = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data and use request code 100 are handled; a missing
        // brand id defaults to 0.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                int brandId = data.getIntExtra("chooseBrandId", 0);
                // Without the brand grid, as before condition data has been applied, the result is
                // dropped entirely, so the map, the label and the count stay as they were.
                if (mBudgetFilterConditionBrandWrapper != null) {
                    ((BudgetFilterCarConditionBrandWrapper) mBudgetFilterConditionBrandWrapper).refresh(brandId);
                    if (mBrandChooseTextView != null) {
                        mBrandChooseTextView.setText(data.getStringExtra("chooseBrandName"));
                    }
                    mBudgetFilterReqMap.put(BUDGET_FILTER_DATA_REQ_KEY, brandId);
                    BudgetFilterDataReqBean mBudgetFilterReqData = new BudgetFilterDataReqBean("/Product/Api/Product/FilterChangeCarV2");
                    mBudgetFilterReqData.setParsDict(mBudgetFilterReqMap);
                    requestFilterData(mBudgetFilterReqData);//触发数据请求
                }
            }
        }
    }

    /**
     * 请求数据
     *
     * @param reqBean 请求参数
     */
    public void requestFilterData(BudgetFilterDataReqBean reqBean) {
        // Every selection change on this screen comes through here; each call starts the same
        // presenter again with the new bean to request a fresh count.
        if (mBudgetFilterDataPresenter == null) {
            mBudgetFilterDataPresenter = new BudgetFilterDataPresenter(this);
        }
        mBudgetFilterDataPresenter.start(reqBean);
    }

    /**
     * 把筛选条件添加至map中
     */
    private void addTermCondition2Map(BudgetFilterCarConditionModel.BaseInfoObj baseInfoObj) {
        if (baseInfoObj != null) {
            int moduleId = baseInfoObj.getModuleId();
            // A module seen for the first time is registered with -1, ignoring its selected
            // position, and only once its key exists is the selected term's id stored. Example:
            // module 4 loads as 4→-1; after a click with selected position 1, the second term's id
            // replaces -1.
            if (mBudgetFilterReqMap.containsKey(String.valueOf(moduleId))) {
                List<BudgetFilterCarConditionModel.TermObj> termObjList = baseInfoObj.getTermObjList();
                // A null or empty term list leaves any existing value for the module in place.
                if (termObjList != null && termObjList.size() > 0) {
                    BudgetFilterCarConditionModel.TermObj selectedTermObj = termObjList.get(baseInfoObj.getSelectedPos());
                    if (selectedTermObj != null) {
                        mBudgetFilterReqMap.put(String.valueOf(moduleId), selectedTermObj.getTermId());
                    }
                }
            } else {
                mBudgetFilterReqMap.put(String.valueOf(baseInfoObj.getModuleId()), -1);
            }
        }
    }

}
