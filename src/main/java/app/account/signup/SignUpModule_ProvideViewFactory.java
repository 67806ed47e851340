package app.account.signup;

import com.fendevan.account.ui.signup.SignUpActivity;

import dagger.internal.c;

import nq.a_2;

public final class SignUpModule_ProvideViewFactory implements c<SignUpView> {
  private final SignUpModule module;

  private final a_2<SignUpActivity> activityProvider;

  public SignUpModule_ProvideViewFactory(
      SignUpModule module, a_2<SignUpActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static SignUpModule_ProvideViewFactory create(
      SignUpModule module, a_2<SignUpActivity> activityProvider) {
    return new SignUpModule_ProvideViewFactory(module, activityProvider);
  }

  public static SignUpView provideView(SignUpModule instance, SignUpActivity activity) {
    return dagger.internal.e_2.f(instance.provideView(activity));
  }

  @Override
  public SignUpView get() {
    // Each get() fetches the activity from the provider again. Nothing is cached in this factory.
    return provideView(module, activityProvider.get());
  }
}
