/*
 * Supplies AccountApi through Dagger by taking a Retrofit from its provider and passing it to
 * ApiModule.provideAccountApi. The instance get() and the static provideAccountApi share one path,
 * so a null module result fails the same way in both.
 */
package app.account.di;

import com.fendevan.account.component.api.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AccountApiFactory implements Factory<AccountApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    // The provider is asked again on every call, and nothing is cached here.
    return provideAccountApi(module, retrofitProvider.get());
  }

  public static AccountApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new AccountApiFactory(module, retrofitProvider);
  }

  public static AccountApi provideAccountApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountApi(retrofit));
  }
}
