package com.talderix.yxcarloan.search.presenter;

import android.text.TextUtils;

import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.config.Constants;
import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.search.SearchActivityContract;
import com.talderix.yxcarloan.search.bean.AssoSearchBean;
import com.talderix.yxcarloan.search.bean.request.AssoReqSearchBean;
import com.talderix.yxcarloan.search.http.SearchHttpMethods;

import java.util.List;

import org.greenrobot.eventbus.c;

/**
 * 搜索栏presenter: typed text asks for matching brands and series, whose list goes out on the
 * event bus to the suggestion list; clearing the text clears that list.
 */
public class SearchBarPresenter {

    private final SearchActivityContract.ISearchBarView mSearchBarView;
    private HttpSubscriber<List<AssoSearchBean>> mAssoSubscriber;

    public SearchBarPresenter(SearchActivityContract.ISearchBarView searchBarView) {
        mSearchBarView = searchBarView;
    }

    /**
     * Blank text (spaces only too) asks nothing: the suggestions are cleared and the view goes back
     * to hot and history searches.
     */
    public void inputTextChanged(String text) {
        cancel();
        if (text == null || TextUtils.isEmpty(text.trim())) {
            delAllInput();
            return;
        }
        final String keyWord = text.trim();
        mSearchBarView.onInputTextChanged(keyWord);
        mAssoSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<AssoSearchBean>>() {
            @Override
            public void onNext(List<AssoSearchBean> assoSearchBeans) {
                BaseResponseEvent<List<AssoSearchBean>> event = new BaseResponseEvent<>();
                event.setResponseData(assoSearchBeans);
                c.a().b(Constants.EVENT_BUS_POST_ASSO_RESULT_TAG, event);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
            }
        }, null);
        SearchHttpMethods.getInstance().getAssoSearch(mAssoSubscriber, new AssoReqSearchBean(Uri.ASSO_SEARCH, keyWord));
    }

    /**
     * 清空输入
     */
    public void delAllInput() {
        cancel();
        c.a().b(Constants.EVENT_BUS_DEL_ALL_ASSO_RESULT_TAG, new BaseResponseEvent());
        mSearchBarView.onDelAllInputed();
    }

    /**
     * 取消搜索
     */
    public void cancelSearch() {
        cancel();
        mSearchBarView.onCancel();
    }

    public void cancel() {
        if (mAssoSubscriber != null) {
            mAssoSubscriber.cancel();
        }
    }
}
