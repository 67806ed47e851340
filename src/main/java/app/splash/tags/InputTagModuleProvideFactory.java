/*
 * Dagger factory for the InputTagView binding. get pulls the activity from activityProvider and
 * routes it through the module's provider method, which creates nothing new.
 */
package app.splash.tags;

import com.fendevan.common.ui.input.InputTagActivity;

import dagger.internal.Factory;

public final class InputTagModuleProvideFactory implements Factory<InputTagView> {
  private final InputTagModule module;

  private final dagger.internal.Provider<InputTagActivity> activityProvider;

  private InputTagModuleProvideFactory(InputTagModule module,
      dagger.internal.Provider<InputTagActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static InputTagModuleProvideFactory create(InputTagModule module,
      dagger.internal.Provider<InputTagActivity> activityProvider) {
    return new InputTagModuleProvideFactory(module, activityProvider);
  }

  @Override
  public InputTagView get() {
    return provideInputTagView(module, activityProvider.get());
  }

  public static InputTagView provideInputTagView(InputTagModule instance,
      InputTagActivity activity) {
    // checkNotNullFromProvides throws if the module returns null, because the binding is not
    // declared nullable.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideInputTagView(activity));
  }
}
