package com.fendevan.account.ui.login;

/**
 * Supplies the LoginView for the activity from activityProvider, looked up again on every get().
 */
public final class LoginViewFactory implements dagger.internal.c<LoginView> {
  private final LoginModule module;

  private final nq.a_2<LoginActivity> activityProvider;

  /**
   * Both arguments are kept as given and only used when get() is called.
   */
  public LoginViewFactory(LoginModule module, nq.a_2<LoginActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static LoginViewFactory create(LoginModule module, nq.a_2<LoginActivity> activityProvider) {
    return new LoginViewFactory(module, activityProvider);
  }

  public static LoginView provideLoginView(LoginModule module, LoginActivity activity) {
    return dagger.internal.e_2.f(module.provideView(activity));
  }

  @Override
  public LoginView get() {
    return provideLoginView(module, activityProvider.get());
  }
}
