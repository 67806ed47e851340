/*
 * Factory that turns the activity from activityProvider into the ThirdSignUpView by way of
 * ThirdSignUpModule.provideView. Each get call asks the provider for the activity again and
 * delegates to the static provideView. That method rejects a null from the module.
 */
package com.fendevan.account.ui.thirdsignup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThirdSignUpViewFactory implements Factory<ThirdSignUpView> {
  private final ThirdSignUpModule module;

  private final javax.inject.Provider<ThirdSignUpActivity> activityProvider;

  public ThirdSignUpViewFactory(ThirdSignUpModule module,
      javax.inject.Provider<ThirdSignUpActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ThirdSignUpViewFactory create(ThirdSignUpModule module,
      javax.inject.Provider<ThirdSignUpActivity> activityProvider) {
    return new ThirdSignUpViewFactory(module, activityProvider);
  }

  public static ThirdSignUpView provideView(ThirdSignUpModule instance,
      ThirdSignUpActivity activity) {
    ThirdSignUpView proxyInstance = instance.provideView(activity);

    // A null from the module throws here instead of reaching the presenter as its view.
    return Preconditions.checkNotNullFromProvides(proxyInstance);
  }

  @Override
  public ThirdSignUpView get() {
    return provideView(module, activityProvider.get());
  }
}
