package app.profile;

import android.app.Activity;

/**
 * The profile screen's share service, looked up through DRouter: it follows the screen's resume,
 * refresh and destroy, and shares the profile shown.
 */
public interface UserProfileCallbacks {
    void onResumed();

    void refresh();

    void onDestroy();

    void share(Activity activity);
}
