/*
 * Supplies a LaunchApi by passing the Retrofit read from its provider to
 * ApiModule.provideLaunchApi on every get(), keeping no instance between calls.
 */
package app.di5;

import com.fendevan.common.component.api.LaunchApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class LaunchApiFactory implements Factory<LaunchApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LaunchApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LaunchApi get() {
    // Reading the provider here defers building the Retrofit until a LaunchApi is requested.
    return provideLaunchApi(module, retrofitProvider.get());
  }

  public static LaunchApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new LaunchApiFactory(module, retrofitProvider);
  }

  /**
   * Static variant for a caller already holding a Retrofit; a null from the module raises
   * NullPointerException.
   */
  public static LaunchApi provideLaunchApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLaunchApi(retrofit));
  }
}
