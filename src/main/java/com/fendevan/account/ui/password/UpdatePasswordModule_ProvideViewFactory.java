/*
 * Dagger factory that, on each get, takes the activity from its provider and returns it through
 * UpdatePasswordModule.provideView as the view.
 */
package com.fendevan.account.ui.password;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdatePasswordModule_ProvideViewFactory implements Factory<UpdatePasswordView> {
  private final UpdatePasswordModule module;

  private final Provider<UpdatePasswordActivity> updatePasswordActivityProvider;

  public UpdatePasswordModule_ProvideViewFactory(UpdatePasswordModule module,
      Provider<UpdatePasswordActivity> updatePasswordActivityProvider) {
    this.module = module;
    this.updatePasswordActivityProvider = updatePasswordActivityProvider;
  }

  public static UpdatePasswordModule_ProvideViewFactory create(UpdatePasswordModule module,
      Provider<UpdatePasswordActivity> updatePasswordActivityProvider) {
    return new UpdatePasswordModule_ProvideViewFactory(module, updatePasswordActivityProvider);
  }

  public static UpdatePasswordView proxyProvideView(UpdatePasswordModule instance,
      UpdatePasswordActivity updatePasswordActivity) {
    // checkNotNullFromProvides throws if provideView returns null, so a null activity fails here
    // instead of inside the presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideView(updatePasswordActivity));
  }

  @Override
  public UpdatePasswordView get() {
    // The provider is queried on every call; nothing is cached.
    return proxyProvideView(module, updatePasswordActivityProvider.get());
  }
}
