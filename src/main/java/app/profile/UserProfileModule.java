/*
 * Lets the profile activity serve as its own UserProfileView.
 */
package app.profile;

import com.fendevan.account.ui.profile.UserProfileActivity;

public class UserProfileModule {
    UserProfileView provideView(UserProfileActivity activity) {
        return activity;
    }
}
