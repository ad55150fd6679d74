/*
 * Adapts NetWorkModule.providesNewRetrofit to Dagger's Factory. Each get() calls the module again
 * and turns a null result into a NullPointerException, so a consumer never receives a null
 * Retrofit.
 */
package com.talderix.yxcarloan.network;

import dagger.internal.Factory;

import retrofit2.Retrofit;

/**
 * Calls providesNewRetrofit on every get(); the DoubleCheck wrapper in DaggerNetWorkDeps makes it run once.
 */
public final class NetWorkModule_ProvidesNewRetrofitFactory implements Factory<Retrofit> {
  private final NetWorkModule module;
  public NetWorkModule_ProvidesNewRetrofitFactory(NetWorkModule module) {
    // This check is a Java assert, so it runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  public static Factory<Retrofit> create(NetWorkModule module) {
    return new NetWorkModule_ProvidesNewRetrofitFactory(module);
  }

  @Override
  public Retrofit get() {
    Retrofit provided = module.providesNewRetrofit();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
