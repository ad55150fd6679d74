/*
 * Builds a filter bar with four tabs (sort, price, brand, more filters) and drives the drop-down
 * panels of three of them. updateTabData rebuilds everything from a condition model and a map of
 * module id to selected term id. It appends panel views to mPopViewArray in the order sort, price,
 * more filters, and tab indices 0, 1 and 2 look them up by position. A tab tap goes through
 * popTabClick, which toggles one shared popup window anchored under this bar and swaps its
 * content. Choices made inside a panel come back through the listener methods, which update the
 * tab label and forward the term id to the registered BudgetTabCallBack; the brand tab opens no
 * panel and only notifies the callback.
 */
package com.talderix.yxcarloan.budgetfiltercar.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarPriceTabApdater;
import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarSortTabAdapter;
import com.talderix.yxcarloan.budgetfiltercar.callback.BudgetTabCallBack;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;
import com.talderix.yxcarloan.budgetfiltercar.view.BudgetFilterCarMoreFilterTabWrapper;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.FixedPopWindow;
import com.umeng.analytics.MobclickAgent;
import com.yiche.ycanalytics.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义展开tabView:包含排序、价格、品牌、更多筛选4个部分
 */

public class BudgetFilterCarExpandTabView extends LinearLayout implements View.OnClickListener,
        BudgetFilterCarPriceTabApdater.PriceClickListener, BudgetFilterCarSortTabAdapter.SortClickListener,
        BudgetFilterCarMoreFilterTabWrapper.MoreFilterClickListener {

    private static final String TAG = "BudgetCarExpandTabView";
    /**
     * Used to inflate layouts and to send the click events. The constructors set it before
     * initView runs.
     */
    private Context mContext;
    @Bind(R.id.brand_layout)
    LinearLayout mBrandLayout;
    @Bind(R.id.sort_layout)
    LinearLayout mSortLayout;
    @Bind(R.id.price_layout)
    LinearLayout mPriceLayout;
    @Bind(R.id.more_filter_layout)
    LinearLayout mMoreFilterLayout;

    @Bind(R.id.sort_text)
    TextView mSortText;
    @Bind(R.id.price_text)
    TextView mPriceText;
    @Bind(R.id.budget_brand_text)
    TextView mBrandText;
    @Bind(R.id.more_filter_text)
    TextView mMoreFilterText;

    @Bind(R.id.sort_img)
    ImageView mSortImg;
    @Bind(R.id.price_img)
    ImageView mPriceImg;
    @Bind(R.id.brand_img)
    ImageView mBrandImg;
    @Bind(R.id.more_filter_img)
    ImageView mMoreFilterImg;

    @Bind(R.id.more_filter_tab_mark_view)
    TextView mMoreFilterMarkView;

    /**
     * Panel views shown in the popup, looked up by tab index: 0 sort, 1 price, 2 more filters, in
     * the order updateTabData appends them. The list is cleared and refilled on every reload.
     */
    private ArrayList<View> mPopViewArray = new ArrayList<>();
    /**
     * True while the popup shows a panel. popTabClick reads it together with mWindowPopedIndex to
     * choose between hiding and showing.
     */
    private boolean mIsPopShowed = false;
    private BudgetFilterCarPriceTabApdater mPriceAdapter;
    /**
     * One window shared by all panels. It is created on the first show and reused afterwards, with
     * its content view swapped each time.
     */
    private FixedPopWindow popupWindow;
    /**
     * Maps a more-filter id to its selected term id. Entries holding -1 count as unselected when
     * the badge total is computed.
     */
    private Map<String, Integer> mMoreFilterMarkMap = new HashMap<>();

    //排序adapter
    BudgetFilterCarSortTabAdapter mSortTabAdapter = null;
    //回调接口
    private BudgetTabCallBack mBudgetTabCallBack = null;
    /**
     * Index of the last panel shown, or -1 before any is shown. The listener callbacks pass it to
     * hidePopup so the right tab is reset.
     */
    private int mWindowPopedIndex = -1;
    //更多筛选
    BudgetFilterCarMoreFilterTabWrapper mBudgetFilterCarMoreFilterTabWrapper = null;

    /**
     * Both constructors inflate and bind the tab layout at once, so the bound fields exist before
     * updateTabData is called.
     */
    public BudgetFilterCarExpandTabView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BudgetFilterCarExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    /**
     * 获取更多筛选中已选择的个数total
     */
    private int getMoreFilterMarkTotal() {
        // Counts the entries whose term id is not -1. Example: {"3"=5, "4"=-1, "6"=0} gives 2.
        int total = 0;
        if (mMoreFilterMarkMap != null) {
            for (Map.Entry<String, Integer> entry : mMoreFilterMarkMap.entrySet()) {
                if (entry.getValue() != -1) {
                    total = total + 1;
                }
            }
        }
        return total;
    }

    /**
     * 初始化品牌选择view
     */
    private void initBrandView(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj obj, Map<String, Integer> selectTermIdMap, String brandName) {
        obj.getBrandInfoList();
        // Key "8" holds the brand selection. A present value other than -1 means a specific brand,
        // which is shown in red under the name passed in.
        if (selectTermIdMap.containsKey("8") && selectTermIdMap.get("8") != -1) {
            //选择的特定品牌
            mBrandText.setText(brandName);
            mBrandText.setTextColor(getResources().getColor(R.color.color_font_red));
        } else {
            mBrandText.setText(YXCarLoanApp.getAppContext().getString(R.string.all_brands));
        }
        // The brand tab opens no panel. A tap only records the event and asks the callback to
        // handle the brand choice; with no callback, nothing is recorded either.
        mBrandLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick", view);
                if (mBudgetTabCallBack != null) {
                    a_2.a("budget_sequencing_click_event");
                    // Records the event with the tab's current label under "key". All four tabs
                    // use the same event name.
                    MobclickAgent.onEvent(mContext, "budget_sequencing_click_event", new HashMap<String, String>() {
                        {
                            put("key", mBrandText.getText().toString());
                        }
                    });
                    mBudgetTabCallBack.BudgetFilterBrandUpdated();
                }
            }
        });

    }


    /**
     * 初始化Pop窗口
     */
    private void initPopWindow(int i) {
        // Only the first call builds the window, using the panel at index i as its first content.
        // showPopup replaces the content before every show.
        if (popupWindow == null) {
            popupWindow = new FixedPopWindow(mPopViewArray.get(i), -1, -1);
            popupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * 初始化价格选择view
     */
    private void initPriceView(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj obj, Map<String, Integer> selectTermIdMap) {
        // Scans for module id 2 (price) and builds its panel with the matching term preselected.
        List<BudgetFilterCarConditionModel.BaseInfoObj> baseObjList = obj.getBaseInfoList();
        if (baseObjList != null && baseObjList.size() > 0) {
            for (int i = 0; i < baseObjList.size(); i++) {
                BudgetFilterCarConditionModel.BaseInfoObj baseObj = baseObjList.get(i);
                if (baseObj != null) {
                    if (baseObj.getModuleId() == 2) {
                        //价格
                        if (selectTermIdMap.containsKey(String.valueOf(baseObj.getModuleId()))) {
                            //修改标题
                            List<BudgetFilterCarConditionModel.TermObj> termList = baseObj.getTermObjList();
                            boolean priceViewAdded = false;
                            // Example: with map {"2"=3} and term ids [-1, 1, 3], the ids match at
                            // j = 2. The label becomes that term's name in red, and the panel is
                            // built with position 2 selected.
                            for (int j = 0; j < termList.size(); j++) {
                                // The price popup view is added when some term id equals the
                                // selected value. With no match, the first term is used below so
                                // the more-filter view stays at index 2.
                                for (Map.Entry<String, Integer> entry : selectTermIdMap.entrySet()) {
                                    if (entry.getKey().equals(String.valueOf(baseObj.getModuleId()))) {
                                        if (termList.get(j).getTermId() == entry.getValue()) {
                                            mPriceText.setText(termList.get(j).getTermName());
                                            // Term id -1 is the "all prices" term, so its label
                                            // keeps the default color.
                                            if (termList.get(j).getTermId() != -1) {
                                                //不全部
                                                mPriceText.setTextColor(getResources().getColor(R.color.color_font_red));
                                            }

                                            //设置Pop内容并添加到数组
                                            setPriceView(baseObj, j);
                                            priceViewAdded = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // If the selected value matches no term, the first term is used
                            // instead, and its label is shown without a color change.
                            if (!priceViewAdded && termList.size() > 0) {
                                mPriceText.setText(termList.get(0).getTermName());
                                setPriceView(baseObj, 0);
                            }
                        } else {
                            List<BudgetFilterCarConditionModel.TermObj> termList = baseObj.getTermObjList();
                            if (termList != null && termList.size() > 0) {
                                //默认已选’全部‘，设置Pop内容并添加到数组
                                mPriceText.setText(termList.get(0).getTermName());
                                setPriceView(baseObj, 0);
                            }
                        }
                    }
                }
            }
        }
        // Opens or closes panel 1, the price list.
        mPriceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick", view);
                a_2.a("budget_sequencing_click_event");
                MobclickAgent.onEvent(mContext, "budget_sequencing_click_event", new HashMap<String, String>() {
                    {
                        put("key", mPriceText.getText().toString());
                    }
                });
                popTabClick(1);
            }
        });
    }

    /**
     * 初始化排序选择view
     */
    private void initSortView(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj obj, Map<String, Integer> selectTermIdMap) {
        List<BudgetFilterCarConditionModel.BaseInfoObj> baseObjList = obj.getBaseInfoList();
        if (baseObjList != null && baseObjList.size() > 0) {
            // The break means only the first module with id 1 is used. The label shows the module
            // name, not a selected term.
            for (int i = 0; i < baseObjList.size(); i++) {
                BudgetFilterCarConditionModel.BaseInfoObj baseObj = baseObjList.get(i);
                if (baseObj != null) {
                    if (baseObj.getModuleId() == 1) {
                        //排序方式
                        mSortText.setText(baseObj.getModuleName());
                        //设置Pop内容并添加到数组
                        setSortPopView(baseObj);
                        break;
                    }
                }
            }
        }
        // Opens or closes panel 0, the sort list.
        mSortLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick", view);
                a_2.a("budget_sequencing_click_event");
                MobclickAgent.onEvent(mContext, "budget_sequencing_click_event", new HashMap<String, String>() {
                    {
                        put("key", mSortText.getText().toString());
                    }
                });
                popTabClick(0);
            }
        });
    }


    /**
     * 点击某个Pop
     */
    private void popTabClick(int index) {
        // Tapping the tab whose panel is open hides it; any other tap shows the new panel in the
        // shared window. Example: tap price (1) and it opens; tap sort (0) and the sort panel
        // replaces it; tap sort again and it hides.
        if (mIsPopShowed && index == mWindowPopedIndex) {
            hidePopup(index);
            mIsPopShowed = false;
            return;
        }
        showPopup(index);
        mIsPopShowed = true;
        mWindowPopedIndex = index;
    }

    /**
     * 重置tab view
     */
    private void resetTabView(int index) {
        // After a panel closes, restores that tab's text color from its adapter's current
        // selection. The color stays unchanged when there is no adapter or no selection.
        switch (index) {
            case 0:
                //排序，重置文字颜色、复位箭头图标
                if (mSortTabAdapter != null) {
                    BudgetFilterCarConditionModel.TermObj termObj = mSortTabAdapter.getSelectedSortTermObj();
                    if (termObj != null) {
                        // Here sort term id 0 counts as the default order and turns grey; any
                        // other id stays red.
                        if (termObj.getTermId() == 0) {
                            //默认排序
                            mSortText.setTextColor(getResources().getColor(R.color.color_budget_condition_unselected_text));
                        } else {
                            mSortText.setTextColor(getResources().getColor(R.color.color_font_red));
                        }
                    }
                }
                break;
            case 1:
                //价格，重置文字颜色、复位箭头图标
                if (mPriceAdapter != null) {
                    BudgetFilterCarConditionModel.TermObj termObj = mPriceAdapter.getSelectedPriceTermObj();
                    if (termObj != null) {
                        if (termObj.getTermId() == -1) {
                            //全部价格
                            mPriceText.setTextColor(getResources().getColor(R.color.color_budget_condition_unselected_text));
                        } else {
                            mPriceText.setTextColor(getResources().getColor(R.color.color_font_red));
                        }
                    }
                }
                mPriceImg.setBackgroundResource(R.mipmap.budget_expandtab_up);
                break;
            case 2:
                mMoreFilterImg.setBackgroundResource(R.mipmap.budget_expandtab_up);
                break;
            default:
                break;
        }
        // These four lines run for every index, so all arrows end up pointing down when this
        // method returns.
        mSortImg.setBackgroundResource(R.mipmap.budget_expandtab_down);
        mPriceImg.setBackgroundResource(R.mipmap.budget_expandtab_down);
        mBrandImg.setBackgroundResource(R.mipmap.budget_expandtab_down);
        mMoreFilterImg.setBackgroundResource(R.mipmap.budget_expandtab_down);
    }

    /**
     * 设置价格view内容
     */
    private void setPriceView(BudgetFilterCarConditionModel.BaseInfoObj obj, int selectPos) {
        if (mContext != null) {
            // Inflates the shared popup list layout. A background alpha of 100 out of the
            // drawable's 0–255 range leaves the backdrop partly see-through.
            View viewPop = LayoutInflater.from(mContext).inflate(R.layout.budget_filter_popup_sort, null);
            viewPop.getBackground().setAlpha(100);
            RecyclerView mRecyclerView = (RecyclerView) viewPop.findViewById(R.id.item);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(YXCarLoanApp.getAppContext()));
            LinearLayout popLayout = (LinearLayout) viewPop.findViewById(R.id.popup_layout);
            // A tap on the backdrop reaches onClick, which hides the popup.
            popLayout.setOnClickListener(this);
            // updateTabData sets the adapter to null first, so each reload creates a new one bound
            // to the new list. The else path only moves the selection on the existing adapter.
            if (mPriceAdapter == null){
                mPriceAdapter = new BudgetFilterCarPriceTabApdater(obj, this);
                mPriceAdapter.setSelectedPos(selectPos);
                mRecyclerView.setAdapter(mPriceAdapter);
            } else {
                mPriceAdapter.setSelectedPos(selectPos);
                mPriceAdapter.notifyDataSetChanged();
            }
            // Appending, not placing at a fixed slot, is what ties the panel's index to the call
            // order in updateTabData.
            mPopViewArray.add(viewPop);
        }
    }

    /**
     * 设置排序ViewPop内容
     */
    private void setSortPopView(BudgetFilterCarConditionModel.BaseInfoObj obj) {
        if (mContext != null) {
            View viewPop = LayoutInflater.from(mContext).inflate(R.layout.budget_filter_popup_sort, null);
            viewPop.getBackground().setAlpha(100);
            RecyclerView mRecyclerView = (RecyclerView) viewPop.findViewById(R.id.item);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(YXCarLoanApp.getAppContext()));
            LinearLayout popLayout = (LinearLayout) viewPop.findViewById(R.id.popup_layout);
            popLayout.setOnClickListener(this);
            // As with price, the adapter is rebuilt after each reload because updateTabData sets
            // it to null.
            if (mSortTabAdapter == null) {
                //设置排序列表
                mSortTabAdapter = new BudgetFilterCarSortTabAdapter(obj, this);
                mRecyclerView.setAdapter(mSortTabAdapter);
            } else {
                mSortTabAdapter.notifyDataSetChanged();
            }
            mPopViewArray.add(viewPop);
        }
    }

    /**
     * 设置tab状态
     */
    private void setTabView(int index) {
        // Resets the chosen tab's color first, then marks it active with red text and an up arrow.
        // The more-filter tab only gets its arrow changed.
        resetTabView(index);
        switch (index) {
            case 0:
                mSortText.setTextColor(getResources().getColor(R.color.color_font_red));
                mSortImg.setBackgroundResource(R.mipmap.budget_expandtab_up);
                break;
            case 1:
                mPriceText.setTextColor(getResources().getColor(R.color.color_font_red));
                mPriceImg.setBackgroundResource(R.mipmap.budget_expandtab_up);
                break;
            case 2:
                mMoreFilterImg.setBackgroundResource(R.mipmap.budget_expandtab_up);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化view
     */
    private void setView() {
        if (mContext != null) {
            // ButterKnife.bind has to see the inflated tree so that every @Bind field is filled.
            // The binder fails if any bound id is missing.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_budget_car_expand_tab, null);
            ButterKnife.bind(this, view);
            addView(view);
        }
    }


    private void showPopup(int index) {
        // The steps run in order: make sure the window exists, style the tabs, dismiss any open
        // panel, then set the new content and anchor it under this bar.
        initPopWindow(index);
        setTabView(index);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow.setContentView(mPopViewArray.get(index));
        popupWindow.showAsDropDown(this);
    }

    /**
     * 清空更多筛选数据并移除回调
     */
    public void clear() {
        // Drops the callback, so later panel choices reach no listener. The wrapper is cleared
        // only if it was built.
        if (mBudgetFilterCarMoreFilterTabWrapper != null) {
            mBudgetFilterCarMoreFilterTabWrapper.clear();
        }
        mBudgetTabCallBack = null;
    }

    /**
     * 隐藏pop
     */
    public void hidePopup(int index) {
        // Does nothing before the first show, since the window is created only then.
        if (popupWindow != null) {
            popupWindow.dismiss();
            resetTabView(index);
            mIsPopShowed = false;
        }
    }

    /**
     * 初始化更多筛选
     */
    public void initMoreFilterView(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj obj, Map<String, Integer> selectTermIdMap) {
        // A new wrapper is built on each call, given the current selections and this view as its
        // listener.
        mBudgetFilterCarMoreFilterTabWrapper = new BudgetFilterCarMoreFilterTabWrapper(selectTermIdMap, this);
        mMoreFilterText.setText(YXCarLoanApp.getAppContext().getString(R.string.more_screening));
        //设置filter到选择项
        mBudgetFilterCarMoreFilterTabWrapper.loadData(obj, selectTermIdMap);
        // Opens or closes panel 2, the more-filter panel.
        mMoreFilterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                HookUtil.hookOnClick("onClick", view);
                a_2.a("budget_sequencing_click_event");
                MobclickAgent.onEvent(mContext, "budget_sequencing_click_event", new HashMap<String, String>() {
                    {
                        put("key", mMoreFilterText.getText().toString());
                    }
                });
                popTabClick(2);
            }
        });
        // The panel is appended only when the wrapper supplies a view. Its backdrop closes the
        // popup in the same way as the other panels.
        ViewGroup view = mBudgetFilterCarMoreFilterTabWrapper.getView();
        if (view != null) {
            LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.popup_layout);
            popLayout.setOnClickListener(this);
            mPopViewArray.add(view);
        }
    }

    public void initView() {
        setView();
    }

    /**
     * 更多筛选中全部的点击事件
     */
    @Override
    public void moreFilterClick() {
        //隐藏pop
        hidePopup(mWindowPopedIndex);
        // Closes the panel first, then lets the callback act on the new more-filter selection.
        if (mBudgetTabCallBack != null) {
            mBudgetTabCallBack.BudgetFilterMoreFilterUpdate();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the popup_layout backdrop of each panel is handled; all other ids are ignored.
        HookUtil.hookOnClick("onClick", view);
        switch (view.getId()) {
            case R.id.popup_layout:
                hidePopup(mWindowPopedIndex);
                break;
            default:
                break;
        }
    }

    @Override
    public void priceClicked(BudgetFilterCarConditionModel.TermObj obj) {
        // A price choice from the adapter shows the term's name, grey for -1 (all prices) and red
        // otherwise. The panel then closes and the term id is forwarded.
        mPriceText.setText(obj.getTermName());
        if (obj.getTermId() == -1) {
            //全部价格
            mPriceText.setTextColor(getResources().getColor(R.color.color_budget_condition_unselected_text));
        } else {
            mPriceText.setTextColor(getResources().getColor(R.color.color_font_red));
        }
        //隐藏pop
        hidePopup(mWindowPopedIndex);
        if (mBudgetTabCallBack != null) {
            mBudgetTabCallBack.BudgetFilterPriceUpdated(obj.getTermId());
        }
    }

    /**
     * 刷新总数
     */
    public void refreshTotalCount(int totalCount) {
        // Ignored until initMoreFilterView has created the wrapper.
        if (mBudgetFilterCarMoreFilterTabWrapper != null) {
            mBudgetFilterCarMoreFilterTabWrapper.refreshTotalCount(totalCount);
        }
    }


    /**
     * 底部显示总数点击
     */
    @Override
    public void requestTotalCountClick() {
        // Passed on from the more-filter panel to the owner through the callback, if one is set.
        if (mBudgetTabCallBack != null) {
            mBudgetTabCallBack.budgetFilterRequestTotalCount();
        }
    }

    @Override
    public void resetMoreFilterMark() {
        // Clears every stored mark and hides the badge. The map is left as it is if the badge view
        // is not bound.
        if (mMoreFilterMarkView != null) {
            mMoreFilterMarkMap.clear();
            mMoreFilterMarkView.setVisibility(GONE);
        }
        if (mMoreFilterText != null) {
            mMoreFilterText.setTextColor(getResources().getColor(R.color.color_budget_condition_unselected_text));
        }
    }

    public void setBrandText(int brandId, String brandName) {
        // Brand id -1 means all brands and turns the label grey. An empty name keeps the current
        // text but still updates the color.
        mBrandText.setTextColor(getResources().getColor(brandId == -1 ? R.color.color_budget_condition_unselected_text : R.color.color_font_red));
        if (!StrUtil.isEmpty(brandName)) {
            mBrandText.setText(brandName);
        }
    }

    /**
     * 设置回调接口
     */
    public void setBudgetFilterTabCallback(BudgetTabCallBack callBack) {
        mBudgetTabCallBack = callBack;
    }

    /**
     * 设置更多筛选已选择的标记（实时更新）
     */
    @Override
    public void setMoreFilterMark(String id, int termId) {
        // Storing by id replaces the earlier choice for the same filter, so the badge counts
        // filters, not taps. Example: ("3",5) then ("4",2) shows 2; ("3",-1) then drops it to 1;
        // reaching 0 hides the badge and greys the label.
        if (mMoreFilterMarkView != null) {
            mMoreFilterMarkMap.put(id, termId);
            int markCount = getMoreFilterMarkTotal();
            if (markCount > 0) {
                if (mMoreFilterMarkView.getVisibility() == GONE) {
                    mMoreFilterMarkView.setVisibility(VISIBLE);
                }
                mMoreFilterMarkView.setText(String.valueOf(markCount));
                if (mMoreFilterText != null) {
                    mMoreFilterText.setTextColor(getResources().getColor(R.color.color_font_red));
                }
            } else {
                mMoreFilterMarkView.setVisibility(GONE);
                if (mMoreFilterText != null) {
                    mMoreFilterText.setTextColor(getResources().getColor(R.color.color_budget_condition_unselected_text));
                }
            }
        }
    }

    /**
     * 排序条件的点击事件
     */
    @Override
    public void sortClicked(BudgetFilterCarConditionModel.TermObj obj) {
        // A sort choice from the adapter turns the label grey for term id -1 and red otherwise.
        // The panel then closes and the id is forwarded.
        mSortText.setText(obj.getTermName());
        if (obj.getTermId() == -1) {
            //默认排序
            mSortText.setTextColor(getResources().getColor(R.color.color_budget_condition_unselected_text));
        } else {
            mSortText.setTextColor(getResources().getColor(R.color.color_font_red));
        }
        //隐藏pop
        hidePopup(mWindowPopedIndex);
        if (mBudgetTabCallBack != null) {
            mBudgetTabCallBack.BudgetFilterSortUpdated(obj.getTermId());
        }
    }

    /*
    重新加载tab数据
     */
    public void updateTabData(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj obj, Map<String, Integer> selectTermIdMap, String brandName) {
        // The rebuild order matters: sort and price append their panels first and more filters
        // last, giving indices 0, 1 and 2, while brand adds no panel. Clearing the adapters forces
        // new ones for the new lists. The shared window is kept and gets its new content on the
        // next show.
        mPopViewArray.clear();
        mSortTabAdapter = null;
        mPriceAdapter = null;
        initSortView(obj, selectTermIdMap);
        initPriceView(obj, selectTermIdMap);
        initBrandView(obj, selectTermIdMap, brandName);
        initMoreFilterView(obj, selectTermIdMap);
    }
}
