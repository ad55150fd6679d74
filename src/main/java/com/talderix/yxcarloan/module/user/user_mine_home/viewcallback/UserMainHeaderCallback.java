/*
 * Implemented by the me tab's header, so the screen can push user center data into it piece by
 * piece and reset it after logout.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.viewcallback;

import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;

/**
 * What the me tab's header shows: the user, the qualification state (0 unfinished, 1 finished)
 * and the real-name state.
 */
public interface UserMainHeaderCallback {

    void updateHeaderInfo(UserCenter.UserInfo user);

    void updateQualification(int state);

    void updateRealNameAuth(boolean isAuthed);

    /**
     * Back to the logged-out look.
     */
    void loginOutReset();
}
