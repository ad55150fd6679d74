/*
 * Pairs a view and a presenter over a message list. The presenter declares refresh, loadMore and
 * loadWebViewData. The view takes MsgList.ListDataBean lists to refresh or add, an empty-state
 * call, and a WebViewShare to share.
 */
package com.talderix.yxcarloan.module.new_car.home.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.main.data.WebViewShare;
import com.talderix.yxcarloan.module.new_car.home.data.MsgList;

import java.util.List;

public interface MessageAfficeAndActivityContract {
    interface View extends BaseViewListener{
        void refreshAffiche(List<MsgList.ListDataBean> lists);
        void addAffiche(List<MsgList.ListDataBean> lists);
        void showEmptyView();
        void share(WebViewShare webViewShare);
    }
    interface Presenter extends BasePresenterListener{
        void refresh();
        void loadMore();
        void loadWebViewData(MsgList.ListDataBean data);
    }
}
