/*
 * Each get() builds the view anew with no caching between calls. The static provideView does the
 * same for a caller that already holds the module and the activity.
 */
package app.profile;

import com.fendevan.account.ui.profile.UserProfileActivity;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a UserProfileView by passing an activity from the provider to
 * UserProfileModule.provideView.
 */
public final class UserProfileModuleProvideFactory implements dagger.internal.Factory<UserProfileView> {
    private final UserProfileModule module;

    private final Provider<UserProfileActivity> activityProvider;

    private UserProfileModuleProvideFactory(UserProfileModule module,
                                                    Provider<UserProfileActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public UserProfileView get() {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null. Since
        // provideView hands back the activity itself, a null activity fails here rather than
        // reaching the presenter.
        return Preconditions.checkNotNullFromProvides(module.provideView(activityProvider.get()));
    }

    public static UserProfileModuleProvideFactory create(UserProfileModule module,
                                                                 Provider<UserProfileActivity> activityProvider) {
        return new UserProfileModuleProvideFactory(module, activityProvider);
    }

    /**
     * Same null check without a provider, for callers that already hold the activity.
     */
    public static UserProfileView provideView(UserProfileModule instance, UserProfileActivity activity) {
        return Preconditions.checkNotNullFromProvides(instance.provideView(activity));
    }
}
