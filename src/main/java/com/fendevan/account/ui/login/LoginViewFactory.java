/*
 * Dagger factory that turns the provided LoginActivity into the LoginView through LoginModule. get
 * fetches the activity from the provider on each call. checkNotNullFromProvides throws if the
 * module returns null, so a missing activity fails here.
 */
package com.fendevan.account.ui.login;

public final class LoginViewFactory implements dagger.internal.Factory<LoginView> {
  private final LoginModule module;

  private final javax.inject.Provider<LoginActivity> activityProvider;

  public LoginViewFactory(LoginModule module, javax.inject.Provider<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static LoginViewFactory create(LoginModule module, javax.inject.Provider<LoginActivity> activityProvider) {
    return new LoginViewFactory(module, activityProvider);
  }

  public static LoginView provideLoginView(LoginModule module, LoginActivity activity) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideView(activity));
  }

  @Override
  public LoginView get() {
    return provideLoginView(module, activityProvider.get());
  }
}
