/*
 * Adapts the module's view binding to a Factory. Each get() takes a fresh LoginActivity from the
 * provider and passes it to the module's provideLoginView. The private constructor means instances
 * come only from create.
 */
package com.fendevan.account.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * A {@link Factory} for providing {@link LoginView}.
 */
public final class LoginActivityModule_ProvideLoginViewFactory implements Factory<LoginView> {
  private final LoginActivityModule module;

  private final Provider<LoginActivity> activityProvider;

  private LoginActivityModule_ProvideLoginViewFactory(LoginActivityModule module,
      Provider<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LoginView get() {
    return provideLoginView(module, activityProvider.get());
  }

  public static LoginActivityModule_ProvideLoginViewFactory create(LoginActivityModule module,
      Provider<LoginActivity> activityProvider) {
    return new LoginActivityModule_ProvideLoginViewFactory(module, activityProvider);
  }

  public static LoginView provideLoginView(LoginActivityModule instance,
      LoginActivity activity) {
    // Throws if the module returns null, so get() never hands out a null view.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginView(activity));
  }
}
