/*
 * Sets the presenter field of a CommercialInsuranceHolder from a Provider, for Dagger member
 * injection. The Provider is kept from construction, and every injectMembers call asks it again
 * through get(). Whether two holders share one presenter therefore depends on that Provider's
 * scope, not on this class.
 */
package com.talderix.yxcarloan.module.user.calculator.ui;

import com.talderix.yxcarloan.module.user.calculator.insurance.CommercialInsuranceHolderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector setting presenter on a CommercialInsuranceHolder.
 */
public final class CommercialInsuranceHolder_MembersInjector implements MembersInjector<CommercialInsuranceHolder> {
  private final Provider<CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter> presenterProvider;

  public CommercialInsuranceHolder_MembersInjector(Provider<CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommercialInsuranceHolder> create(Provider<CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter> presenterProvider) {
    return new CommercialInsuranceHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommercialInsuranceHolder instance) {
    // A null target fails fast with NullPointerException before the Provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for callers that hold their own Provider; a null instance ends in a
   * NullPointerException at the field write.
   */
  public static void injectPresenter(CommercialInsuranceHolder instance, Provider<CommercialInsuranceHolderContract.ICommercialInsuranceHolderPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
