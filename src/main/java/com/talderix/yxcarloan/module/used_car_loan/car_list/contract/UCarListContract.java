/*
 * Pairs the used-car list screen with its presenter. The presenter first fetches the filter groups
 * and hands them to the view, then pages through cars. The view gets one callback for each
 * outcome: a new page, an empty result, the end of the list, or a failure. The filter groups come
 * back in the same order as the filter-change callbacks.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;

import java.util.List;

/**
 * 二手车列表contract
 */
public interface UCarListContract {
    interface View extends BaseViewListener {
        /**
         * The filter groups arrived and carry the launch selection; same order as initFilter.
         */
        void updateUCarFilter(UCarFilterResult sort, UCarFilterResult advancePrice, UCarFilterResult price,
                              UCarFilterResult age, UCarFilterResult mile, UCarFilterResult levelList,
                              UCarFilterResult sourceList, UCarFilterResult transmissionBox,
                              UCarFilterResult displamentList, UCarFilterResult standardList, UCarProduct brand,
                              UCarProduct series, UCarFilterResult.Category customDownPayment,
                              UCarFilterResult.Category customPrice, UCarFilterResult.Category customAge,
                              UCarFilterResult.Category customMileAge);

        //一页车源; isLoadMore appends instead of replacing
        void updateUCarList(List<UCarListResult> uCarListResult, boolean isLoadMore);

        //没有符合条件的车源
        void noData();

        //没有更多
        void noMoreData();

        /**
         * Called after a further page came back full, so more may follow.
         */
        void loadMoreCompleted();

        /**
         * Called when a further page fails; a failing first page goes to showErrorView instead.
         */
        void loadMoreError();

        //a new first page is coming: end-of-list loading is on again
        void refresh();

        //加载失败页, whose reload calls onErrorReload
        void showErrorView();
    }

    interface Presenter extends BasePresenterListener {
        //筛选条件和第一页
        void getUCarListBase(int pageIndex, int pageSize);

        //按当前筛选条件重新加载第一页
        void refreshUCarList(int pageIndex, int pageSize);

        //加载更多, pageIndex being the number of cars shown
        void loadMoreUCarList(int pageIndex, int pageSize);
    }
}
