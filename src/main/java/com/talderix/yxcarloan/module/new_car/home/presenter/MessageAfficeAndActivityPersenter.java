/*
 * Pages through the message list of one type and reads a single message's detail to feed the
 * view's share action. refresh and loadMore both go through load, which cancels the page request
 * in flight and asks for one page of PAGE_SIZE items. The answer then decides whether mPage moves
 * and which view call fires. loadWebViewData runs on its own subscriber, so reading a detail never
 * cancels a page load, and a page load never cancels a detail. cancel stops both.
 */
package com.talderix.yxcarloan.module.new_car.home.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.data.WebViewShare;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.home.contract.MessageAfficeAndActivityContract;
import com.talderix.yxcarloan.module.new_car.home.data.MsgList;
import com.talderix.yxcarloan.module.new_car.home.data.getPushMsgDetail;
import com.talderix.yxcarloan.module.new_car.home.http.MessageCenterHttpMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one type (2001 公告, 2002 活动, 2003 订单动态), a page at a time. refresh starts
 * again from page 1; loadMore asks the page after the last one loaded.
 */
public class MessageAfficeAndActivityPersenter extends BasePresenter<MessageAfficeAndActivityContract.View>
        implements MessageAfficeAndActivityContract.Presenter {

    /**
     * Every list request asks for this many items.
     */
    public static final int PAGE_SIZE = 10;
    //消息详情页的分享页面id
    private static final int SHARE_PAGE_ID = 103;

    /**
     * The type string sent with each list request. It is fixed for the life of the presenter.
     */
    private final String mType;
    //已加载的页数
    private int mPage = 0;
    /**
     * The page request in flight. load cancels it before starting the next one.
     */
    private HttpSubscriber<MsgList> mListSubscriber;
    private HttpSubscriber<getPushMsgDetail> mDetailSubscriber;

    public MessageAfficeAndActivityPersenter(String type) {
        mType = type;
    }

    @Override
    public void refresh() {
        load(1);
    }

    @Override
    public void loadMore() {
        // mPage only moves when an answer lands, so two quick calls both ask for the same page.
        // For example, with mPage at 1 both ask for page 2, and the second call cancels the first.
        load(mPage + 1);
    }

    private void load(final int page) {
        // The cancel happens before the view check. With no view, the old request is still stopped
        // and no new one starts.
        if (mListSubscriber != null) {
            mListSubscriber.cancel();
        }
        MessageAfficeAndActivityContract.View view = getBaseView();
        if (view == null) {
            return;
        }
        mListSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<MsgList>() {
            @Override
            public void onNext(MsgList msgList) {
                MessageAfficeAndActivityContract.View v = getBaseView();
                if (v == null) {
                    return;
                }
                // A null answer or a null list is treated as an empty page, so the branches below
                // never see null.
                List<MsgList.ListDataBean> data = msgList == null || msgList.getListData() == null
                        ? new ArrayList<MsgList.ListDataBean>() : msgList.getListData();
                if (page == 1) {
                    // Page 1 resets the count even when it is empty, so a refresh starts over. For
                    // example, with mPage at 5 an answered refresh sets mPage to 1, and the next
                    // loadMore asks for page 2.
                    mPage = 1;
                    if (data.isEmpty()) {
                        v.showEmptyView();
                    } else {
                        v.refreshAffiche(data);
                    }
                } else {
                    // An empty page past the end keeps the count where it is.
                    if (!data.isEmpty()) {
                        // Example: with mPage at 2, loadMore asks for page 3. If 10 items arrive,
                        // mPage becomes 3. If 0 arrive, mPage stays 2 and the next loadMore asks
                        // for page 3 again.
                        mPage = page;
                    }
                    // addAffiche is called even with an empty list, so the view always hears an
                    // answer to loadMore.
                    v.addAffiche(data);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMsg) {
                MessageAfficeAndActivityContract.View v = getBaseView();
                if (v == null) {
                    return;
                }
                // Ends the refresh: a failed first page shows the empty view, a later one adds nothing.
                if (page == 1) {
                    v.showEmptyView();
                } else {
                    v.addAffiche(new ArrayList<MsgList.ListDataBean>());
                }
            }
        }, view.getContext());
        // Pages are counted from 1; refresh always sends 1.
        MessageCenterHttpMethods.getInstance().getMsgList(mListSubscriber, mType, page, PAGE_SIZE);
    }

    /**
     * Reads the message (the server marks it read) and gives the view what sharing its page shows.
     */
    @Override
    public void loadWebViewData(MsgList.ListDataBean data) {
        // The earlier detail request is cancelled before the null checks, so an earlier tap's
        // request is stopped even when this call returns early.
        if (mDetailSubscriber != null) {
            mDetailSubscriber.cancel();
        }
        MessageAfficeAndActivityContract.View view = getBaseView();
        if (view == null || data == null) {
            return;
        }
        mDetailSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<getPushMsgDetail>() {
            @Override
            public void onNext(getPushMsgDetail detail) {
                // A missing detail or detail info is dropped silently. onError is empty too, so a
                // failed read leaves the page without share data.
                if (getBaseView() == null || detail == null || detail.getMsgDetailInfo() == null) {
                    return;
                }
                getPushMsgDetail.MsgDetailInfoBean info = detail.getMsgDetailInfo();
                WebViewShare share = new WebViewShare();
                share.setTitle(info.getMsgForwordTitle());
                share.setDes(info.getMsgForwordDigest());
                // The forward URL fills the share image, and the jump URL is the link that is
                // shared.
                share.setImg(info.getMsgForwordUrl());
                share.setUrl(info.getMsgJumpUrl());
                share.setPageId(SHARE_PAGE_ID);
                getBaseView().share(share);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMsg) {
            }
        }, view.getContext());
        // The message is looked up by its AmiId.
        MessageCenterHttpMethods.getInstance().getMsgDetail(mDetailSubscriber, data.getAmiId());
    }

    @Override
    public void cancel() {
        if (mListSubscriber != null) {
            mListSubscriber.cancel();
        }
        if (mDetailSubscriber != null) {
            mDetailSubscriber.cancel();
        }
    }
}
