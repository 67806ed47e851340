/*
 * Callbacks that bind a profile handler to an activity, refresh it and release it.
 */
package profile;

import com.fendevan.account.ui.profile.UserProfileActivity;

public interface UserProfileListener {
    void bindActivity(UserProfileActivity activity);
    void refresh();
    void release();
    void onDestroy();
}
