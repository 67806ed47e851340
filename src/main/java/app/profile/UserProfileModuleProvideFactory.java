package app.profile;

import com.fendevan.account.ui.profile.UserProfileActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the profile view: the activity from activityProvider, through UserProfileModule.
 */
public final class UserProfileModuleProvideFactory implements Factory<UserProfileView> {
    private final UserProfileModule module;

    private final Provider<UserProfileActivity> activityProvider;

    public UserProfileModuleProvideFactory(UserProfileModule module, Provider<UserProfileActivity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    @Override
    public UserProfileView get() {
        return Preconditions.checkNotNullFromProvides(module.provideView(activityProvider.get()));
    }

    public static UserProfileModuleProvideFactory create(UserProfileModule module,
            Provider<UserProfileActivity> activityProvider) {
        return new UserProfileModuleProvideFactory(module, activityProvider);
    }
}
