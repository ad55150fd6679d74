/*
 * Implemented by the me tab's operation row, which the screen updates one state at a time and
 * resets on logout.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.viewcallback;

/**
 * What the me tab's operation row shows: the qualification state (0 unfinished, 1 finished) and
 * the real-name state.
 */
public interface UserMainOperaCallback {

    void updateQualification(int status);

    void updateRealNameAuth(boolean isAuthed);

    void loginOutReset();
}
