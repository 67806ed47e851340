/*
 * Factory that yields the NickNameView for the nickname screen. get() takes the activity from its
 * provider and passes it through the module method, which returns the same object. Every get()
 * fetches again from the activity provider, with no caching.
 */
package app.nickname.di;

import com.fendevan.account.ui.nickname.UpdateNickNameActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NickNameActivityModuleProvideFactory implements Factory<NickNameView> {
  private final NickNameActivityModule module;

  private final Provider<UpdateNickNameActivity> activityProvider;

  public NickNameActivityModuleProvideFactory(
      NickNameActivityModule module, Provider<UpdateNickNameActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public NickNameView get() {
    return proxyProvideActivity(module, activityProvider.get());
  }

  public static NickNameActivityModuleProvideFactory create(
      NickNameActivityModule module, Provider<UpdateNickNameActivity> activityProvider) {
    return new NickNameActivityModuleProvideFactory(module, activityProvider);
  }

  public static NickNameView proxyProvideActivity(
      NickNameActivityModule instance, UpdateNickNameActivity activity) {
    // Throws NullPointerException if provideActivity returns null. Here that happens only when the
    // activity passed in is null.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity(activity));
  }
}
