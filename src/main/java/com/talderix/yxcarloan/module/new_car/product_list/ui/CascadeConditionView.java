/*
 * Keeps two copies of the product-list filter bar in step: a base bar inside the content and a
 * fixed bar, plus the sort and credentials popups they open. Clicks on either bar go through the
 * cascade methods. These set the same tab state on both bars, open or dismiss the matching popup,
 * and recolour the tab text when a choice is active. setParent must come before initConditionData,
 * which builds the popups with that activity; until condition data arrives, the popups are null
 * and popup work is skipped. Sort and credential choices, toggle changes and scroll requests are
 * reported upward through CasecadeConditionListener.
 */
package com.talderix.yxcarloan.module.new_car.product_list.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListCondition;
import com.talderix.yxcarloan.utils.StrUtil;
import com.talderix.yxcarloan.view.ExpendTabItemView;
import com.talderix.yxcarloan.view.popwindow.BasePopupWindow;
import com.google.gson.Gson;

import java.util.Map;

public class CascadeConditionView implements CredentialsGridViewAdapter.MarkedItemListener, ProListCredentialsPopupView.CredentialsPopupListener {
    /**
     * This is the bar that setFixedConditonViewVisiableState shows or hides as the list scrolls.
     * It also serves as the popup anchor when the activity has more than one item.
     */
    private ProListConditionView mFixedConditonView;
    /**
     * The top of this bar is the scroll threshold that decides when the fixed bar is hidden.
     */
    private ProListConditionView mBaseConditionView;
    /**
     * Built in initConditionData only when qualification data is present; while null, the
     * credentials cascade changes tab state only.
     */
    private ProListCredentialsPopupView mProListCredentialsPopupView;
    /**
     * Built in initConditionData only when sort data is present; while null, the sort cascade
     * changes tab state only.
     */
    private ProListSortPopupView mProListSortPopupView;
    /**
     * Cast to ProListActivity whenever a popup opens, so it must be that activity or null.
     */
    private Activity mParent;
    /**
     * Position 0 is the default sort entry, so any value above 0 colours the sort tab as active;
     * for example, 2 gives COLOR_APP_READ.
     */
    private int mSortSelectedPos = 0; // 排序Tab中选中项
    /**
     * May stay null. In that case sort item clicks do nothing, and confirmed credentials are
     * neither dismissed nor reported.
     */
    private CasecadeConditionListener mCasecadeConditionListener;
    /**
     * Both bars must be non-null, because listeners are installed on them here. The base bar's
     * handlers scroll the host back to the top when a tab opens. The fixed bar's handlers close
     * the other popup instead, so sort and credentials never show together from that bar.
     */
    public CascadeConditionView(ProListConditionView baseConditionView, ProListConditionView fixedConditonView) {
        this.mBaseConditionView = baseConditionView;
        this.mFixedConditonView = fixedConditonView;
        this.mBaseConditionView.setOnConditionClickListener(new ProListConditionView.OnConditionClickListener() {
            @Override
            public void onCredentialsClicked(boolean state) {
                // A scroll is requested only when the tab opens; closing it leaves the scroll
                // position unchanged.
                if (state) {
                    if (mCasecadeConditionListener != null) {
                        mCasecadeConditionListener.conditionViewScrollToTop();
                    }
                }
                cascadeCredentialsView(state);
            }

            @Override
            public void onTogetherClicked(boolean state) {
                if (state){
                    if (mCasecadeConditionListener != null) {
                        mCasecadeConditionListener.conditionViewScrollToTop();
                    }
                }
                cascadeSortView(state);
            }

            @Override
            public void onYxSelfClicked(boolean state) {
                // For the plain toggles, the base bar requests a scroll on both on and off, and
                // then reports the new state.
                cascadeYxSelfView(state);
                if (mCasecadeConditionListener != null) {
                    mCasecadeConditionListener.conditionViewScrollToTop();
                    mCasecadeConditionListener.yxSelfStateChanged(state);
                }
            }

            @Override
            public void onPromotionsClicked(boolean state) {
                cascadePromotionsView(state);
                if (mCasecadeConditionListener != null) {
                    mCasecadeConditionListener.conditionViewScrollToTop();
                    mCasecadeConditionListener.promotionsStateChanged(state);
                }
            }

        });
        this.mFixedConditonView.setOnConditionClickListener(new ProListConditionView.OnConditionClickListener() {
            @Override
            public void onCredentialsClicked(boolean state) {
                cascadeSortView(false); // 与排序互斥
                cascadeCredentialsView(state);

            }

            @Override
            public void onTogetherClicked(boolean state) {
                // This mirrors the credentials handler: the credentials popup is closed before the
                // sort tab toggles.
                cascadeCredentialsView(false);
                cascadeSortView(state);
            }

            @Override
            public void onYxSelfClicked(boolean state) {
                // Unlike the base bar, the fixed bar's toggles report the state change without
                // asking the host to scroll.
                cascadeYxSelfView(state);
                if (mCasecadeConditionListener != null) {
                    mCasecadeConditionListener.yxSelfStateChanged(state);
                }
            }

            @Override
            public void onPromotionsClicked(boolean state) {
                cascadePromotionsView(state);
                if (mCasecadeConditionListener != null) {
                    mCasecadeConditionListener.promotionsStateChanged(state);
                }
            }

        });
    }

    /**
     * Sets the credentials tab state on both bars, then opens or closes the popup. When opening,
     * the popup anchors under the title view if the activity reports only one item, and otherwise
     * under the fixed bar. When closing, the tab text turns active if any credential is still
     * marked: two marked entries give COLOR_APP_READ, and none gives COLOR_APP_DEFAULT.
     */
    private void cascadeCredentialsView(boolean state) {
        if (mFixedConditonView != null) {
            mFixedConditonView.setCredentialsViewState(state);
        }
        if (mBaseConditionView != null) {
            mBaseConditionView.setCredentialsViewState(state);
        }

        if (mProListCredentialsPopupView != null) {
            if (state) {
                // Skipping a popup that is already showing prevents it being shown twice when both
                // bars report the same open.
                if (!mProListCredentialsPopupView.isShowing()) {
                    ProListActivity parent = (ProListActivity) mParent;
                    if (parent != null) {
                        if (parent.isOnlyOneItem()) {
                            mProListCredentialsPopupView.showPopupWindow(parent.getTitleView());
                        } else {
                            mProListCredentialsPopupView.showPopupWindow(mFixedConditonView);
                        }
                    }
                }
            } else {
                if (mProListCredentialsPopupView.isShowing()) {
                    mProListCredentialsPopupView.dismiss();
                }
                // The colour is decided by the marked-map size after the popup closes, so the tab
                // stays highlighted while any selection remains.
                int number = mProListCredentialsPopupView.getMarkedHashMap().size();
                mBaseConditionView.setCredentialsViewTextColor(number > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
                mFixedConditonView.setCredentialsViewTextColor(number > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
            }
        }
    }

    /**
     * Promotions has no popup, so only the toggle state of both bars is kept in step.
     */
    private void cascadePromotionsView(boolean state) {
        if (mFixedConditonView != null) {
            mFixedConditonView.setPromotionsViewState(state);
        }
        if (mBaseConditionView != null) {
            mBaseConditionView.setPromotionsViewState(state);
        }
    }

    /**
     * Follows the same pattern as the credentials cascade, but for the sort popup. On close, the
     * colour comes from mSortSelectedPos, so choosing position 0 returns the tab to the default
     * colour.
     */
    private void cascadeSortView(boolean state) {
        if (mFixedConditonView != null) {
            mFixedConditonView.setTogetherViewSTate(state);
        }
        if (mBaseConditionView != null) {
            mBaseConditionView.setTogetherViewSTate(state);
        }
        if (mProListSortPopupView != null) {
            if (state) {
                if (!mProListSortPopupView.isShowing()) {
                    ProListActivity parent = (ProListActivity) mParent;
                    if (parent != null) {
                        if (parent.isOnlyOneItem()) {
                            mProListSortPopupView.showPopupWindow(parent.getTitleView());
                        } else {
                            mProListSortPopupView.showPopupWindow(mFixedConditonView);
                        }
                    }
                }
            } else {
                if (mProListSortPopupView.isShowing()) {
                    mProListSortPopupView.dismiss();
                }
                if (mBaseConditionView != null) {
                    mBaseConditionView.setTogetherViewTextColor(mSortSelectedPos > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
                }
                if (mFixedConditonView != null) {
                    mFixedConditonView.setTogetherViewTextColor(mSortSelectedPos > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
                }
            }
        }
    }

    /**
     * The yx-self toggle has no popup; this only keeps both bars showing the same state.
     */
    private void cascadeYxSelfView(boolean state) {
        if (mFixedConditonView != null) {
            mFixedConditonView.setYxSelfViewState(state);
        }
        if (mBaseConditionView != null) {
            mBaseConditionView.setYxSelfViewState(state);
        }
    }

    @Override
    public void credentialsConfirmSubmit() {
        Map<Integer, Integer> markedMap = mProListCredentialsPopupView.getMarkedHashMap();
        if (markedMap != null) {
            String jsonStr = new Gson().toJson(markedMap);
            if (StrUtil.isEmpty(jsonStr)) {
                return;
            }
            // Without a listener, the popup stays open and the selection is not passed on.
            if (mCasecadeConditionListener != null) {
                mProListCredentialsPopupView.dismiss();
                mCasecadeConditionListener.credentialsConfirmSubmit(jsonStr);
            }

        }

    }

    /**
     * Builds each popup at most once, so later calls with new data leave existing popups
     * untouched. The first sort entry is treated as the default, and its name labels the sort tab
     * on both bars.
     */
    public void initConditionData(ProListCondition mProListCondition) {
        // 获取条件数据并初始化弹窗
        if (mProListSortPopupView == null && mProListCondition != null && mProListCondition.getSortInfo() != null) {
            // An empty sort list would make get(0) throw, so the data must carry at least one sort
            // entry when the list is non-null.
            ProListCondition.FilterInfoItem defaultSortItem = mProListCondition.getSortInfo().get(0);
            if (defaultSortItem != null && !StrUtil.isEmpty(defaultSortItem.getName())) {
                if (mBaseConditionView != null) {
                    mBaseConditionView.setTogetherViewText(defaultSortItem.getName());
                }
                if (mFixedConditonView != null) {
                    mFixedConditonView.setTogetherViewText(defaultSortItem.getName());
                }
            }
            // setSortClickListener must run after construction, because it attaches to the new
            // popup's list view.
            mProListSortPopupView = new ProListSortPopupView(mParent, mProListCondition.getSortInfo());
            setSortClickListener();
            // When the sort popup is dismissed, the sort tab is reset on both bars and recoloured
            // from mSortSelectedPos, matching the close branch of cascadeSortView.
            mProListSortPopupView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mBaseConditionView != null) {
                        mBaseConditionView.setTogetherViewSTate(false);
                    }

                    if (mFixedConditonView != null) {
                        mFixedConditonView.setTogetherViewSTate(false);
                    }

                    if (mBaseConditionView != null) {
                        mBaseConditionView.setTogetherViewTextColor(mSortSelectedPos > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
                    }
                    if (mFixedConditonView != null) {
                        mFixedConditonView.setTogetherViewTextColor(mSortSelectedPos > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
                    }
                }
            });

        }

        if (mProListCredentialsPopupView == null && mProListCondition != null && mProListCondition.getQualificationBaseInfo() != null) {
            // This object goes into the constructor and is also set as the popup listener, so
            // callbacks such as credentialsConfirmSubmit and updateNumMarkedView come back here.
            mProListCredentialsPopupView = new ProListCredentialsPopupView(mParent, mProListCondition.getQualificationBaseInfo(), this);
            mProListCredentialsPopupView.setCredentialsPopupListener(this);
            // When the credentials popup is dismissed, the tab is reset on both bars and coloured
            // by whether any credential is still marked.
            mProListCredentialsPopupView.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mBaseConditionView != null) {
                        mBaseConditionView.setCredentialsViewState(false);
                    }

                    if (mFixedConditonView != null) {
                        mFixedConditonView.setCredentialsViewState(false);
                    }
                    int number = mProListCredentialsPopupView.getMarkedHashMap().size();
                    mBaseConditionView.setCredentialsViewTextColor(number > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
                    mFixedConditonView.setCredentialsViewTextColor(number > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
                }
            });

        }
    }

    public void setCasecadeConditionListener(CasecadeConditionListener mCasecadeConditionListener) {
        this.mCasecadeConditionListener = mCasecadeConditionListener;
    }

    /**
     * 设置固定的ProListConditionView可见状态
     *
     * @param currentPos 当前列表滚动的Y坐标
     * @param state      当前滚动状态
     */
    public void setFixedConditonViewVisiableState(int currentPos, int state) {
        // The fixed bar is hidden only while the finger drags the list above the base bar's top.
        // For example, with the base bar's top at 400, a position of 350 hides it and 420 shows
        // it. In idle or fling states it is made visible again.
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            if (currentPos >= mBaseConditionView.getTop()) {
                // Only INVISIBLE and VISIBLE are switched, so a bar set to GONE elsewhere is left
                // as it is.
                if (mFixedConditonView.getVisibility() == View.INVISIBLE) {
                    mFixedConditonView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mFixedConditonView.getVisibility() == View.VISIBLE) {
                    mFixedConditonView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (mFixedConditonView.getVisibility() == View.INVISIBLE) {
                mFixedConditonView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must be called before initConditionData, which passes this activity to the popup
     * constructors.
     */
    public void setParent(Activity mParent) {
        this.mParent = mParent;
    }

    /**
     * 点击排序item监听设置
     */
    public void setSortClickListener() {
        if (mProListSortPopupView != null) {
            final ListView sortListView = mProListSortPopupView.getListView();
            if (sortListView != null) {
                // A click records the position and marks it in the adapter. It then relabels and
                // recolours the sort tab on both bars, reports the item's filter tag and dismisses
                // the popup. Everything after recording the position is skipped when there is no
                // adapter or no listener.
                sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // click hook
                        HookUtil.hookOnItem("onItemClick", adapterView, view, position, l);


                        // Recorded even when the checks below fail, so later colouring on dismiss
                        // uses this position.
                        mSortSelectedPos = position;
                        // The cast requires the popup's list to use a ProListPopupListViewAdapter.
                        ProListPopupListViewAdapter adapter = (ProListPopupListViewAdapter) sortListView.getAdapter();
                        if (adapter != null && mCasecadeConditionListener != null) {
                            adapter.markDataUpdate(position);
                            ProListCondition.FilterInfoItem item = (ProListCondition.FilterInfoItem) adapter.getItem(position);
                            if (item != null) {
                                mBaseConditionView.setTogetherViewText(item.getName());
                                mFixedConditonView.setTogetherViewText(item.getName());
                                mBaseConditionView.setTogetherViewTextColor(position > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
                                mFixedConditonView.setTogetherViewTextColor(position > 0 ? ExpendTabItemView.COLOR_APP_READ : ExpendTabItemView.COLOR_APP_DEFAULT);
                                String filterTag = item.getFilterTag();
                                // An item with an empty filter tag still updates the tab but
                                // triggers no reload.
                                if (!StrUtil.isEmpty(filterTag)) {
                                    mCasecadeConditionListener.updateDataForResorted(filterTag);
                                }
                                // Dismissing fires the popup's dismiss handler, which resets the
                                // sort tab state on both bars.
                                mProListSortPopupView.dismiss();
                            }

                        }

                    }
                });
            }
        }
    }

    @Override
    public void updateNumMarkedView() {
        if (mProListCredentialsPopupView != null) {
            int number = mProListCredentialsPopupView.getMarkedHashMap().size();
            if (mBaseConditionView != null) {
                mBaseConditionView.setCredentialsViewMarkedNum(number);
            }
            if (mFixedConditonView != null) {
                mFixedConditonView.setCredentialsViewMarkedNum(number);

            }
        }
    }

    /**
     * Callbacks to the host screen. credentialsConfirmSubmit receives the marked map as JSON, and
     * updateDataForResorted receives the chosen sort's filter tag. The two state methods report
     * toggle changes, and conditionViewScrollToTop asks the host to scroll to the top.
     */
    public interface CasecadeConditionListener {
        void credentialsConfirmSubmit(String filterData);

        void updateDataForResorted(String filterTag);

        void yxSelfStateChanged(boolean state);

        void promotionsStateChanged(boolean state);

        void conditionViewScrollToTop();
    }
}
