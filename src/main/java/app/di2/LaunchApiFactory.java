/*
 * Supplies a LaunchApi by passing the Retrofit from retrofitProvider to ApiModule.createLaunchApi.
 * The factory keeps no result, so every get call reads the provider again and calls the module
 * again.
 */
package app.di2;

import com.fendevan.common.component.api.LaunchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class LaunchApiFactory implements Factory<LaunchApi> {
  private final ApiModule apiModule;

  private final Provider<Retrofit> retrofitProvider;

  private LaunchApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LaunchApi get() {
    return provideLaunchApi(apiModule, retrofitProvider.get());
  }

  public static LaunchApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new LaunchApiFactory(apiModule, retrofitProvider);
  }

  public static LaunchApi provideLaunchApi(ApiModule instance, Retrofit retrofit) {
    // A null from createLaunchApi raises a NullPointerException, so a null is never injected.
    return Preconditions.checkNotNullFromProvides(instance.createLaunchApi(retrofit));
  }
}
