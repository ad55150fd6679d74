/*
 * Copies the three Retrofit instances from their providers into an ApiClient's package-private
 * fields. DaggerNetWorkDeps builds one of these with its caching providers and calls injectMembers
 * from inject.
 */
package com.talderix.yxcarloan.network;

import dagger.MembersInjector;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ApiClient_MembersInjector implements MembersInjector<ApiClient> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<Retrofit> retrofitJDProvider;
  private final Provider<Retrofit> retrofitNewProvider;
  public ApiClient_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<Retrofit> retrofitJDProvider,
      Provider<Retrofit> retrofitNewProvider) {  
    // These asserts only run when the JVM has assertions enabled, so otherwise a null provider
    // gets through to injectMembers.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert retrofitJDProvider != null;
    this.retrofitJDProvider = retrofitJDProvider;
    assert retrofitNewProvider != null;
    this.retrofitNewProvider = retrofitNewProvider;
  }

  public static MembersInjector<ApiClient> create(
  	Provider<Retrofit> retrofitProvider, 
  	Provider<Retrofit> retrofitJDProvider, 
  	Provider<Retrofit> retrofitNewProvider) {  
    return new ApiClient_MembersInjector(retrofitProvider, retrofitJDProvider, retrofitNewProvider);
  }

  @Override  
  public void injectMembers(ApiClient instance) {  
    // A null target fails here with a message; the static inject methods below have no such check.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // Each field gets whatever its provider returns; with DoubleCheck providers that is the same
    // Retrofit on every call.
    instance.retrofit = retrofitProvider.get();
    instance.retrofitJD = retrofitJDProvider.get();
    instance.retrofitNew = retrofitNewProvider.get();
    }

  public static void injectRetrofit(ApiClient instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectRetrofitJD(ApiClient instance, Provider<Retrofit> retrofitJDProvider) {  
    instance.retrofitJD = retrofitJDProvider.get();
  }

  public static void injectRetrofitNew(ApiClient instance, Provider<Retrofit> retrofitNewProvider) {  
    instance.retrofitNew = retrofitNewProvider.get();
  }
}
