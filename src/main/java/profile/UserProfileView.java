/*
 * Display contract that a profile presenter drives: loading, empty and retry states, snackbars,
 * the profile itself and its counts. It also covers per-user toggles for follow, mute, block,
 * like, visibility and subscription. It exposes the host ComponentActivity and inherits everything
 * in ColorPaletteBinding.
 */
package profile;

import app.util.ColorPaletteBinding;

import androidx.activity.ComponentActivity;
import androidx.annotation.StringRes;

import com.fendevan.common.model.account.Profile;

public interface UserProfileView extends ColorPaletteBinding {
    void showLoading();
    void hideLoading();
    void showEmptyState();
    void showRetry();
    void showSnackbar(@StringRes int resid, CharSequence msg, Runnable action);
    void showProfile(Profile profile);
    ComponentActivity getActivity();
    void setPostCount(int count);
    void setLikeCount(int count);
    void setFollowerCount(int count);
    void updateFollowState(String userId, boolean followed);
    void updateFollowButton(String userId, boolean followed);
    void updateMuteState(String userId, boolean muted);
    void updateBlockState(String userId, boolean blocked);
    void updateLikeState(String userId, boolean likeClosed);
    void updateVisibility(String userId, boolean visible);
    void updateSubscribeState(String user, boolean subscribed);
}
