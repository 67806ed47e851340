package profile;

import com.fendevan.account.ui.profile.UserProfileActivity;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a UserProfileView by passing an activity from the provider to
 * UserProfileViewModule.provideView.
 */
public final class UserProfileViewModuleProvideViewFactory implements dagger.internal.Factory<UserProfileView> {
    private final UserProfileViewModule module;

    private final Provider<UserProfileActivity> activityProvider;

    private UserProfileViewModuleProvideViewFactory(UserProfileViewModule module,
                                                    Provider<UserProfileActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public UserProfileView get() {
        // The provider and the module are both consulted again on every get().
        return Preconditions.f(module.provideView(activityProvider.get()));
    }

    public static UserProfileViewModuleProvideViewFactory create(UserProfileViewModule module,
                                                                 Provider<UserProfileActivity> activityProvider) {
        return new UserProfileViewModuleProvideViewFactory(module, activityProvider);
    }

    /**
     * Static form of get() for callers that already hold the module and the activity, with no
     * provider involved.
     */
    public static UserProfileView provideView(UserProfileViewModule instance, UserProfileActivity activity) {
        return Preconditions.f(instance.provideView(activity));
    }
}
