/*
 * Dagger factory that builds a FilterApi. Each get() pulls a Retrofit instance from
 * retrofitProvider and passes it to FilterApiModule.provideFilterApi. Nothing is cached here, so
 * every get() repeats both the provider lookup and the module call.
 */
package app.filter.di2;

import com.fendevan.filter.manage.api.FilterApi;

public final class FilterApiFactory implements dagger.internal.Factory<FilterApi> {
  private final FilterApiModule module;

  private final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  private FilterApiFactory(FilterApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FilterApi get() {
    return provideFilterApi(module, retrofitProvider.get());
  }

  public static FilterApiFactory create(FilterApiModule module,
      javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new FilterApiFactory(module, retrofitProvider);
  }

  public static FilterApi provideFilterApi(FilterApiModule instance, retrofit2.Retrofit retrofit) {
    // Public and static, so it can be called without a factory instance; a null from the module
    // raises NullPointerException instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFilterApi(retrofit));
  }
}
