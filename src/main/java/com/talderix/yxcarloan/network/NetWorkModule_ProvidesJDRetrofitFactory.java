/*
 * Hands NetWorkModule.providesJDRetrofit to Dagger as a Factory; DaggerNetWorkDeps wraps it in a
 * caching provider.
 */
package com.talderix.yxcarloan.network;

import dagger.internal.Factory;

import retrofit2.Retrofit;

public final class NetWorkModule_ProvidesJDRetrofitFactory implements Factory<Retrofit> {
  private final NetWorkModule module;
  public NetWorkModule_ProvidesJDRetrofitFactory(NetWorkModule module) {  
    assert module != null;
    this.module = module;
  }

  public static Factory<Retrofit> create(NetWorkModule module) {  
    return new NetWorkModule_ProvidesJDRetrofitFactory(module);
  }

  @Override
  public Retrofit get() {  
    Retrofit provided = module.providesJDRetrofit();
    // A null from the module fails here with NullPointerException instead of reaching ApiClient's
    // create call.
    if (provided == null) {  
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
