/*
 * Pairs the agreements screen with its presenter: getMyTreaty asks for the list, and the view gets
 * either the list or the empty state.
 */
package com.talderix.yxcarloan.module.user.user_protocol;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 我的协议
 */
public interface UserProtocolContract {

    interface View extends BaseViewListener {

        /**
         * UserProtocolPresenter calls this only with a list of at least one agreement.
         */
        void showUserProtocolList(getAgreeList bean);

        /**
         * No agreement, or the list could not be read.
         */
        void showEmptyView();
    }

    interface Presenter extends BasePresenterListener {

        void getMyTreaty();
    }
}
