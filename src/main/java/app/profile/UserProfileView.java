package app.profile;

import androidx.activity.ComponentActivity;
import androidx.annotation.StringRes;

import com.fendevan.common.model.account.Profile;

/**
 * The profile screen as its presenter drives it: the linked-account rows, the loading state, the
 * confirm dialog, the profile itself and the Instagram authorization.
 */
public interface UserProfileView {
    ComponentActivity getHostActivity();

    void showLoading();

    void hideLoading();

    void showProfile(Profile profile);

    void onProfileUpdateFinished();

    void showConfirmDialog(@StringRes int messageRes, CharSequence message, Runnable action);

    void setFacebookBound(String text, boolean isBound);

    void setGoogleBound(String text, boolean isBound);

    void setInstagramBound(String text, boolean isBound);

    void setTiktokBound(String text, boolean isBound);

    void setTwitterBound(String text, boolean isBound);

    void setWechatBound(String text, boolean isBound);

    void setWeiboBound(String text, boolean isBound);

    void showBindFailed(int platform);

    void showUnbindFailed(int platform);

    void startInstagramAuth();
}
