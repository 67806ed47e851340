/*
 * Dagger factory that supplies the DeleteAccountView by passing the activity from its provider to
 * DeleteAccountModule.provideView, which returns that activity.
 */
package app.account.delete;

import javax.inject.Provider;

import com.fendevan.account.ui.delete.DeleteAccountActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeleteAccountViewFactory implements Factory<DeleteAccountView> {
  private final DeleteAccountModule module;

  private final Provider<DeleteAccountActivity> activityProvider;

  public DeleteAccountViewFactory(DeleteAccountModule module,
      Provider<DeleteAccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DeleteAccountView get() {
    return provideView(module, activityProvider.get());
  }

  public static DeleteAccountViewFactory create(DeleteAccountModule module,
      Provider<DeleteAccountActivity> activityProvider) {
    return new DeleteAccountViewFactory(module, activityProvider);
  }

  public static DeleteAccountView provideView(DeleteAccountModule instance,
      DeleteAccountActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, for
    // example when the activity provider yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideView(activity));
  }
}
