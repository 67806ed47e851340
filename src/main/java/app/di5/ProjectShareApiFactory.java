/*
 * Supplies a ProjectShareApi from ApiModule.provideProjectShareApi, which receives the Retrofit
 * resolved from the provider on each get(); the factory holds only the module and that provider.
 */
package app.di5;

import com.fendevan.common.component.api.ProjectShareApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class ProjectShareApiFactory implements Factory<ProjectShareApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProjectShareApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProjectShareApi get() {
    return provideProjectShareApi(module, retrofitProvider.get());
  }

  public static ProjectShareApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ProjectShareApiFactory(module, retrofitProvider);
  }

  /**
   * A null ProjectShareApi from the module is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static ProjectShareApi provideProjectShareApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideProjectShareApi(retrofit));
  }
}
