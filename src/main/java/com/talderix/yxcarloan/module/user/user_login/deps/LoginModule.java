/*
 * Supplies the login model and presenter, and carries the login view that each presenter is built
 * with.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.model.LoginModel;
import com.talderix.yxcarloan.module.user.user_login.presenter.LoginPresenter;

import dagger.Provides;

public class LoginModule {

    /**
     * Set once at construction and passed to every presenter made here, so each module instance is
     * tied to one view.
     */
    private LoginContract.ILoginView loginView;

    public LoginModule(LoginContract.ILoginView loginView) {
        this.loginView = loginView;
    }

    @Provides
    public LoginContract.ILoginModel providesLoginModel() {
        return new LoginModel();
    }

    @Provides
    public LoginContract.ILoginPresenter providesLoginPresenter(LoginContract.ILoginModel iLoginModel) {
        // The view comes from this module's state, and the model comes from the graph.
        return new LoginPresenter(loginView, iLoginModel);
    }
}
