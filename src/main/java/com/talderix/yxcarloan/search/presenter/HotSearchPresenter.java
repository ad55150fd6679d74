package com.talderix.yxcarloan.search.presenter;

import android.content.Context;

import com.talderix.yxcarloan.baseframework.IBaseReqPresenter;
import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.search.SearchHotHisFragmentContract;
import com.talderix.yxcarloan.search.bean.HotSearchBean;
import com.talderix.yxcarloan.search.bean.request.HotSearchReqBean;
import com.talderix.yxcarloan.search.http.SearchHttpMethods;

import java.util.List;

/**
 * 热门搜索presenter: hot series of new cars (type 0) or used cars (type 1).
 */
public class HotSearchPresenter implements IBaseReqPresenter {

    private final SearchHotHisFragmentContract.IHotHisSearchView mView;
    private final int mHotSearchType;
    private HttpSubscriber<List<HotSearchBean>> mSubscriber;

    public HotSearchPresenter(SearchHotHisFragmentContract.IHotHisSearchView view, int hotSearchType) {
        mView = view;
        mHotSearchType = hotSearchType;
    }

    /**
     * The list reaches the view as it came; a failure leaves the view as it is.
     */
    @Override
    public void start(Context context) {
        cancel();
        mSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<HotSearchBean>>() {
            @Override
            public void onNext(List<HotSearchBean> hotSearchBeans) {
                mView.displayHotSearchView(hotSearchBeans);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
            }
        }, context);
        SearchHttpMethods.getInstance().getHotSearch(mSubscriber, new HotSearchReqBean(Uri.HOT_SEARCH, mHotSearchType));
    }

    @Override
    public void cancel() {
        if (mSubscriber != null) {
            mSubscriber.cancel();
        }
    }
}
