/*
 * Component contract for filling an ApiClient's Retrofit fields; DaggerNetWorkDeps implements it.
 */
package com.talderix.yxcarloan.network;

public interface NetWorkDeps {

    void inject(ApiClient apiClient);
}
