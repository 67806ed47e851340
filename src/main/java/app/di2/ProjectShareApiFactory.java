/*
 * Supplies a ProjectShareApi by passing the Retrofit from retrofitProvider to
 * ApiModule.createProjectShareApi. The factory keeps no result, so every get call reads the
 * provider again and calls the module again.
 */
package app.di2;

import com.fendevan.common.component.api.ProjectShareApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class ProjectShareApiFactory implements Factory<ProjectShareApi> {
  private final ApiModule apiModule;

  private final Provider<Retrofit> retrofitProvider;

  private ProjectShareApiFactory(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    this.apiModule = apiModule;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProjectShareApi get() {
    return provideProjectShareApi(apiModule, retrofitProvider.get());
  }

  public static ProjectShareApiFactory create(ApiModule apiModule, Provider<Retrofit> retrofitProvider) {
    return new ProjectShareApiFactory(apiModule, retrofitProvider);
  }

  public static ProjectShareApi provideProjectShareApi(ApiModule instance, Retrofit retrofit) {
    // A null from createProjectShareApi raises a NullPointerException, so a null is never
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.createProjectShareApi(retrofit));
  }
}
