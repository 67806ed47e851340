package app.profile;

import com.fendevan.account.ui.profile.UserProfileActivity;

/**
 * The profile screen is its own view.
 */
public class UserProfileModule {
    UserProfileView provideView(UserProfileActivity activity) {
        return activity;
    }
}
