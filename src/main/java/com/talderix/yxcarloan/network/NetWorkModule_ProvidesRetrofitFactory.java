/*
 * Adapts NetWorkModule.providesRetrofit to Dagger's Factory. Every get() asks the module again and
 * rejects a null Retrofit with a NullPointerException.
 */
package com.talderix.yxcarloan.network;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Calls providesRetrofit on every get(); the DoubleCheck wrapper in DaggerNetWorkDeps makes it run once.
 */
public final class NetWorkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetWorkModule module;
  public NetWorkModule_ProvidesRetrofitFactory(NetWorkModule module) {
    // Runs only with assertions enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  public static Factory<Retrofit> create(NetWorkModule module) {
    return new NetWorkModule_ProvidesRetrofitFactory(module);
  }

  @Override
  public Retrofit get() {
    Retrofit provided = module.providesRetrofit();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
