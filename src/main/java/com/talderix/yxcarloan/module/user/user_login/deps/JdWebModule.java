/*
 * Supplies the JdWeb screen's model and presenter. The presenter method receives its model as a
 * parameter, so the graph wires a new JdModel into each JdPresenter it creates.
 */
package com.talderix.yxcarloan.module.user.user_login.deps;

import com.talderix.yxcarloan.module.user.user_login.contract.JdContract;
import com.talderix.yxcarloan.module.user.user_login.model.JdModel;
import com.talderix.yxcarloan.module.user.user_login.presenter.JdPresenter;

import dagger.Provides;

public class JdWebModule {
    @Provides
    public JdContract.IJdModel providesJdModel() {
        return new JdModel();
    }

    @Provides
    public JdPresenter providesJdWebModel(JdContract.IJdModel iJdModel) {
        // The presenter is built around whatever model the graph passes in, not a model this
        // module creates itself.
        return new JdPresenter(iJdModel);
    }

}
