/*
 * Supplies a ThirdSignUpView to Dagger by taking the activity from its provider on each get and
 * passing it to the module's provideView.
 */
package com.fendevan.account.ui.thirdsignup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ThirdSignUpModule_ProvideViewFactory implements Factory<ThirdSignUpView> {
    private final ThirdSignUpModule module;

    private final Provider<ThirdSignUpActivity> activityProvider;

    private ThirdSignUpModule_ProvideViewFactory(ThirdSignUpModule module,
            Provider<ThirdSignUpActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public ThirdSignUpView get() {
        // The activity is fetched again on every call; this factory caches nothing.
        return provideView(module, activityProvider.get());
    }

    public static ThirdSignUpModule_ProvideViewFactory create(ThirdSignUpModule module,
            Provider<ThirdSignUpActivity> activityProvider) {
        return new ThirdSignUpModule_ProvideViewFactory(module, activityProvider);
    }

    public static ThirdSignUpView provideView(ThirdSignUpModule instance,
            ThirdSignUpActivity activity) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null view.
        return Preconditions.checkNotNullFromProvides(instance.provideView(activity));
    }
}
