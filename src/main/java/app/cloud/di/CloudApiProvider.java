/*
 * Supplies a non-null CloudApi by reading Gson, z and ApiUrlProvider from their providers on each
 * get() and passing them to CloudApiModule.provideCloudApi. The class keeps no instance of its
 * own. DaggerCloudComponent wraps it in DoubleCheck, so the API is built once per component.
 */
package app.cloud.di;

import com.fendevan.cloud.component.api.CloudApi;
import com.fendevan.common.component.api.ApiUrlProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.z;

public final class CloudApiProvider implements Factory<CloudApi> {
  private final CloudApiModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<z> okHttpProvider;

  private final Provider<ApiUrlProvider> commonApiProvider;

  private CloudApiProvider(CloudApiModule module, Provider<Gson> gsonProvider,
      Provider<z> okHttpProvider, Provider<ApiUrlProvider> commonApiProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpProvider = okHttpProvider;
    this.commonApiProvider = commonApiProvider;
  }

  @Override
  public CloudApi get() {
    // Each call pulls current values from all three providers before the module is invoked, so
    // their own caching rules decide what gets reused.
    return provideInstance(module, gsonProvider.get(), okHttpProvider.get(), commonApiProvider.get());
  }

  public static CloudApiProvider create(CloudApiModule module, Provider<Gson> gsonProvider,
      Provider<z> okHttpProvider,
      Provider<ApiUrlProvider> commonApiProvider) {
    return new CloudApiProvider(module, gsonProvider, okHttpProvider, commonApiProvider);
  }

  public static CloudApi provideInstance(CloudApiModule module, Gson gson, z okHttp,
      ApiUrlProvider commonApi) {
    // A null from the module throws NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(module.provideCloudApi(gson, okHttp, commonApi));
  }
}
