/*
 * Supplies the third-party login model and presenter, and holds no state of its own. The presenter
 * method takes its model as a parameter, so the graph decides which model instance each presenter
 * receives.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.ThirdPartyContract;
import com.talderix.yxcarloan.module.user.user_login.model.LoginThirdPartyModel;
import com.talderix.yxcarloan.module.user.user_login.presenter.ThirdPartyPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginThirdPartModule {
    @Provides
    public ThirdPartyContract.IThirdPartyModel providesThirdPartyModel() {
        return new LoginThirdPartyModel();
    }

    @Provides
    public ThirdPartyPresenter providesThirdPartyPresenter(ThirdPartyContract.IThirdPartyModel iThirdPartyModel) {
        // The presenter wraps whatever model the graph passes in.
        return new ThirdPartyPresenter(iThirdPartyModel);
    }


}
