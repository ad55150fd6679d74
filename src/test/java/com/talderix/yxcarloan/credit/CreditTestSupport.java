package com.talderix.yxcarloan.credit;

import com.talderix.yxcarloan.TestSupport;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.QServiceCfg;

import java.lang.reflect.Field;

import server.CoreApi;

/** Shared by the credit tests: a fresh signed-in user (what a login leaves behind), or none. */
final class CreditTestSupport {

    private CreditTestSupport() {
    }

    /** Signs a new user in; the app fetches its token on the first token call. Returns its client id. */
    static String signIn() {
        TestSupport.startServer();
        String clientId = AESUtil.encode("credit" + System.nanoTime());
        User user = new User();
        user.setLoanUserId(clientId);
        user.setPwd("pw-" + clientId);
        UserModel.getInstance().setUser(user);
        CoreApi.registerClient(CoreApi.server(), clientId, user.getPwd());
        TokenModel.getInstance().clear();
        return clientId;
    }

    /** The upload service keeps its context and key for the process; tests that upload start a fresh one. */
    static void freshUploadService() {
        try {
            Field instance = QServiceCfg.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void signOut() {
        TestSupport.startServer();
        UserModel.getInstance().clear();
        TokenModel.getInstance().clear();
    }
}
