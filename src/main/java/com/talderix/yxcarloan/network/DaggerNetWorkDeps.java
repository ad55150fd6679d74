/*
 * Wires NetWorkModule's three Retrofit factories into ApiClient. The builder requires a module,
 * initialize wraps each factory in a caching provider, and inject passes an ApiClient to
 * ApiClient_MembersInjector.
 */
package com.talderix.yxcarloan.network;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerNetWorkDeps implements NetWorkDeps {
  private Provider<Retrofit> providesRetrofitProvider;
  private Provider<Retrofit> providesJDRetrofitProvider;
  private Provider<Retrofit> providesNewRetrofitProvider;
  private MembersInjector<ApiClient> apiClientMembersInjector;
  private DaggerNetWorkDeps(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // DoubleCheck.provider memoizes, so each Retrofit is built at most once per component, however
    // many times get is called.
    this.providesRetrofitProvider = DoubleCheck.provider(NetWorkModule_ProvidesRetrofitFactory.create(builder.netWorkModule));
    this.providesJDRetrofitProvider = DoubleCheck.provider(NetWorkModule_ProvidesJDRetrofitFactory.create(builder.netWorkModule));
    this.providesNewRetrofitProvider = DoubleCheck.provider(NetWorkModule_ProvidesNewRetrofitFactory.create(builder.netWorkModule));
    // The injector receives the cached providers, so injecting twice gives the same Retrofit
    // objects.
    this.apiClientMembersInjector = ApiClient_MembersInjector.create(providesRetrofitProvider, providesJDRetrofitProvider, providesNewRetrofitProvider);
  }

  @Override
  public void inject(ApiClient apiClient) {  
    apiClientMembersInjector.injectMembers(apiClient);
  }

  public static final class Builder {
    private NetWorkModule netWorkModule;
    private Builder() {  
    }

    public NetWorkDeps build() {  
      // build fails with IllegalStateException when netWorkModule was never called.
      if (netWorkModule == null) {  
        throw new IllegalStateException(NetWorkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetWorkDeps(this);
    }

    public Builder netWorkModule(NetWorkModule netWorkModule) {  
      // A null module is rejected at once with NullPointerException from checkNotNull, rather than
      // at build.
      this.netWorkModule = Preconditions.checkNotNull(netWorkModule);
      return this;
    }
  }
}
