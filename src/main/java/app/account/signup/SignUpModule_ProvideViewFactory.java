/*
 * Dagger factory around SignUpModule.provideView: each get() takes the current activity from its
 * provider and returns it as the SignUpView, failing fast if the module yields null.
 */
package app.account.signup;

import com.fendevan.account.ui.signup.SignUpActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpModule_ProvideViewFactory implements Factory<SignUpView> {
  private final SignUpModule module;

  private final Provider<SignUpActivity> activityProvider;

  public SignUpModule_ProvideViewFactory(
      SignUpModule module, Provider<SignUpActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SignUpModule_ProvideViewFactory create(
      SignUpModule module, Provider<SignUpActivity> activityProvider) {
    return new SignUpModule_ProvideViewFactory(module, activityProvider);
  }

  public static SignUpView provideView(SignUpModule instance, SignUpActivity activity) {
    // checkNotNullFromProvides throws when provideView returns null, so anything injected with
    // this SignUpView never receives null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideView(activity));
  }

  @Override
  public SignUpView get() {
    return provideView(module, activityProvider.get());
  }
}
