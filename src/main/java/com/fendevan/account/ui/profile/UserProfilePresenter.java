/*
 * Drives the user profile screen: it shows the cached profile, refreshes it from the server, edits
 * single profile fields, and binds or unbinds third-party accounts. Click handlers first gate on
 * network availability, then test the boundPlatforms bit set filled by renderProfile to choose
 * between a confirm-to-unbind dialog and a platform login; a successful login or Instagram
 * authorization ends in accountApi.bindThirdParty. Each successful bind, unbind or field update
 * triggers fetchUserProfile, whose response is saved in accountManager and re-rendered, rebuilding
 * boundPlatforms. The injected fields must be set before onCreate runs, and the presenter itself
 * is the login callback for most platforms.
 */
package com.fendevan.account.ui.profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fendevan.account.R;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.account.component.thirdpartylogin.ThirdLoginException;
import com.fendevan.account.component.thirdpartylogin.ThirdPartyLoginManager;
import com.fendevan.account.repositor.InstagramApi;
import com.fendevan.account.repositor.InstagramGraphApi;
import com.fendevan.account.ui.nickname.UpdateNickNameActivity;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.model.ImmutableSetUserProfileParam;
import com.fendevan.common.model.SetUserProfileParam;
import com.fendevan.common.model.account.ImmutableThirdSignUp;
import com.fendevan.common.model.account.ImmutableUnbindTP;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.ThirdSignUp;
import com.fendevan.common.model.account.Tip;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.common.model.account.ins.InsUserInfo;
import com.fendevan.common.model.account.ins.InsUserToken;
import com.fendevan.vlog.base.models.ApiResponse;

import app.account.AccountRepository;
import app.logging.LogManager;
import app.network.NetworkStatusProvider;
import app.permission.LifecycleBinder;
import app.permission.ToastHelper;
import app.profile.UserProfileView;

import base.BasePresenter;

import event.AccountChangedEvent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * CheckResult is suppressed because none of the Disposables returned by the subscribe calls below
 * are kept.
 */
@SuppressLint("CheckResult")
public class UserProfilePresenter extends BasePresenter<UserProfileView> implements LoginPlatform.LoginPlatformCallback {
    // Bit set of the FLAG_* values of the third-party accounts bound to the user
    private int boundPlatforms = 0;

    /**
     * One bit per platform, so the set holds any mix; with Facebook and Instagram bound,
     * boundPlatforms is 0x21, and 0x21 & FLAG_GOOGLE is 0, so a Google click starts a login
     * instead of an unbind dialog.
     */
    private final int FLAG_FACEBOOK = 0x00000001;
    private final int FLAG_GOOGLE = 0x00000002;
    private final int FLAG_WECHAT = 0x00000004;
    private final int FLAG_WEIBO = 0x00000008;
    private final int FLAG_TWITTER = 0x00000010;
    private final int FLAG_INSTAGRAM = 0x00000020;
    private final int FLAG_TIKTOK = 0x00000040;

    /**
     * Package-private so UserProfileInjector can assign them after construction; they are null
     * until then.
     */
    AccountRepository accountApi;
    ToastHelper toastHelper;
    Context context;
    AccountManager accountManager;
    InstagramApi instagramApi;
    InstagramGraphApi instagramGraphApi;
    NetworkStatusProvider networkMonitor;
    UserProfileActivity activity;

    /**
     * Built once from the view's host activity and shared by every login and by onActivityResult,
     * so results reach the same instance that started the login.
     */
    private final ThirdPartyLoginManager thirdLoginHelper;
    /**
     * Set by fetchInstagramUserName and read by bindInstagramAccount later in the same chain; it
     * carries the access token across the flatMap step that only passes on the user info.
     */
    private String instagramToken;

    public UserProfilePresenter(UserProfileView view) {
        super(view);
        this.thirdLoginHelper = new ThirdPartyLoginManager(view.getHostActivity());
    }

    void onAvatarSelected(File avatar) {
    }

    private void unbindWeibo() {
        // The numbers passed to unbindThirdParty are the same type codes renderProfile matches
        // against tip.type(): 2 Facebook, 3 Google, 5 Weibo, 6 WeChat, 7 Twitter, 10 Instagram, 12
        // TikTok.
        unbindThirdParty(5);
    }

    /**
     * Takes the Disposable only to fit doOnSubscribe's Consumer signature.
     */
    private void showUnbindLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideUnbindLoading() {
        view.hideLoading();
    }

    /**
     * Runs from doFinally, so the loading indicator is hidden after success, error or disposal
     * alike.
     */
    private void hideUnbindLoadingOnFinally() throws Exception {
        runWithView(this::hideUnbindLoading);
    }

    /**
     * A code of 1 counts as success; the profile is then refetched so the re-render clears the
     * platform's bit and label. Any other code keeps the current state and tells the view which
     * type failed.
     */
    private void onUnbindResponse(int accountType, ApiResponse response) throws Exception {
        if (response.code() == 1) {
            fetchUserProfile();
        } else {
            LogManager.getInstance().getLogger(tag).error("Error unbinding third party account: " + response);
            view.showUnbindFailed(accountType);
        }
    }

    private void onUnbindError(int accountType, Throwable e) throws Exception {
        LogManager.getInstance().getLogger(tag).error("Error unbinding third party account", e);
        view.showUnbindFailed(accountType);
    }

    private void unbindFacebook() {
        unbindThirdParty(2);
    }

    private void unbindGoogle() {
        unbindThirdParty(3);
    }

    private void unbindInstagram() {
        unbindThirdParty(10);
    }

    private void unbindTiktok() {
        unbindThirdParty(12);
    }

    private void unbindTwitter() {
        unbindThirdParty(7);
    }

    private void unbindWechat() {
        unbindThirdParty(6);
    }

    /**
     * Every activity result is forwarded to the login manager, whichever request produced it.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        thirdLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    void onFacebookClick() {
        // The same offline guard opens every click handler, so no dialog, login or activity starts
        // without a connection.
        if(!networkMonitor.isConnecting()){
            toastHelper.showToast(R.string.common_network_unavailable);
            return;
        }
        // A set bit means the server already lists this platform, so the click offers unbinding;
        // confirming calls unbindFacebook.
        if ((boundPlatforms & FLAG_FACEBOOK) != 0) {
            view.showConfirmDialog(
                R.string.account_action_unbind,
                context.getString(
                    R.string.profile_third_party_unbind_template,
                    context.getString(R.string.common_facebook)
                ),
                this::unbindFacebook
            );
        } else {
            // The presenter is the callback, so the outcome arrives in onSuccess, onCancel or
            // onError.
            thirdLoginHelper.loginWithFacebook(this);
        }
    }

    void onGoogleClick() {
        if(!networkMonitor.isConnecting()){
            toastHelper.showToast(R.string.common_network_unavailable);
            return;
        }
        if ((boundPlatforms & FLAG_GOOGLE) != 0) {
            view.showConfirmDialog(
                R.string.account_action_unbind,
                context.getString(
                    R.string.profile_third_party_unbind_template,
                    context.getString(R.string.common_google)
                ),
                this::unbindGoogle
            );
        } else {
            // Google gets a progress listener that forwards the three outcome callbacks to the
            // presenter and additionally shows loading on start and hides it on finish.
            thirdLoginHelper.loginWithGoogle(new LoginPlatform.LoginPlatformProgressListener() {
                @Override
                public void onLoginFinished() {
                    // This method reference resolves to the listener's own private helper, not to
                    // a presenter method.
                    runWithView(this::hideLoadingFromLogin);
                }

                @Override
                public void onLoginStarted() {
                    runWithView(this::showLoadingFromLogin);
                }

                @Override
                public void onSuccess(int platform, LoginPlatform.LoginPlatformResult result) {
                    UserProfilePresenter.this.onSuccess(platform, result);
                }

                @Override
                public void onCancel(int platform) {
                    UserProfilePresenter.this.onCancel(platform);
                }

                @Override
                public void onError(int platform, ThirdLoginException e) {
                    UserProfilePresenter.this.onError(platform, e);
                }

                private void showLoadingFromLogin() {
                    view.showLoading();
                }

                private void hideLoadingFromLogin() {
                    view.hideLoading();
                }
            });
        }
    }

    void onInstagramClick() {
        if(!networkMonitor.isConnecting()){
            toastHelper.showToast(R.string.common_network_unavailable);
            return;
        }
        if ((boundPlatforms & FLAG_INSTAGRAM) != 0) {
            view.showConfirmDialog(
                R.string.account_action_unbind,
                context.getString(
                    R.string.profile_third_party_unbind_template,
                    context.getString(R.string.common_instagram)
                ),
                this::unbindInstagram
            );
        } else {
            // Instagram binds through an authorization flow run by the view instead of the login
            // manager; binding itself happens in bindInstagram.
            view.startInstagramAuth();
        }
    }

    void onNicknameClick(String nickName) {
        if(!networkMonitor.isConnecting()){
            toastHelper.showToast(R.string.common_network_unavailable);
            return;
        }
        // Request code 105 is passed with the current nickname as the starting value.
        UpdateNickNameActivity.start(view.getHostActivity(), 105, nickName);
    }

    void onTiktokClick() {
        if(!networkMonitor.isConnecting()){
            toastHelper.showToast(R.string.common_network_unavailable);
            return;
        }
        if ((boundPlatforms & FLAG_TIKTOK) != 0) {
            view.showConfirmDialog(
                    R.string.account_action_unbind,
                    context.getString(
                            R.string.profile_third_party_unbind_template,
                            context.getString(R.string.common_tiktok)
                    ),
                    this::unbindTiktok
            );
        } else {
            thirdLoginHelper.loginWithTiktok(this);
        }
    }

    public void onTwitterClick() {
        if(!networkMonitor.isConnecting()){
            toastHelper.showToast(R.string.common_network_unavailable);
            return;
        }
        if ((boundPlatforms & FLAG_TWITTER) != 0) {
            view.showConfirmDialog(
                R.string.account_action_unbind,
                context.getString(
                    R.string.profile_third_party_unbind_template,
                    context.getString(R.string.common_twitter)
                ),
                this::unbindTwitter
            );
        } else {
            thirdLoginHelper.loginWithTwitter(this);
        }
    }

    void onWechatClick() {
        if(!networkMonitor.isConnecting()){
            toastHelper.showToast(R.string.common_network_unavailable);
            return;
        }
        if ((boundPlatforms & FLAG_WECHAT) != 0) {
            view.showConfirmDialog(
                R.string.account_action_unbind,
                context.getString(
                    R.string.profile_third_party_unbind_template,
                    context.getString(R.string.common_wx)
                ),
                this::unbindWechat
            );
        } else {
            thirdLoginHelper.loginWithWechat(this);
        }
    }

    void onWeiboClick() {
        if(!networkMonitor.isConnecting()){
            toastHelper.showToast(R.string.common_network_unavailable);
            return;
        }
        if ((boundPlatforms & FLAG_WEIBO) != 0) {
            view.showConfirmDialog(
                R.string.account_action_unbind,
                context.getString(
                    R.string.profile_third_party_unbind_template,
                    context.getString(R.string.common_weibo)
                ),
                this::unbindWeibo
            );
        } else {
            thirdLoginHelper.loginWithWeibo(this);
        }
    }

    @Override
    public void onSuccess(int platform, LoginPlatform.LoginPlatformResult result) {
        String.format("onThirdLoginSuccess, platform: %1$d, result: %2$s", platform, result);
        // A result arriving after the view has detached is dropped, so no bind request is sent.
        if (isViewDetached()) {
            return;
        }
        // The platform login result is converted into the sign-up payload that the bind request
        // needs.
        bindThirdParty(ThirdPartyLoginManager.toThirdSignUp(result));
    }

    @Override
    public void onCancel(int platform) {
    }

    @Override
    public void onError(int platform, ThirdLoginException e) {
        // The error is shown only when it has a non-empty human-readable message; otherwise it is
        // silent, as a cancel is.
        String message = e.getHumanReadableMessage();
        if (!TextUtils.isEmpty(message)) {
            toastHelper.showToast(message);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cached profile is drawn at once, if there is one, and then replaced when the server
        // answer arrives, so the screen is not empty while offline or loading.
        UserInfo userInfo = accountManager.getUserInfo();
        if (userInfo != null && userInfo.profile() != null) {
            renderProfile(userInfo.profile());
        }
        fetchUserProfile();
    }

    private void renderProfile(Profile profile) {
        view.showProfile(profile);
        // Reset first so a platform unbound since the last render loses its bit; bits are only
        // ever added in the loop below.
        boundPlatforms = 0;
        Tip[] tps = profile.tps();
        String notBindText = context.getString(R.string.frv_account_not_bound);
        int userFrom = profile.user_from();
        // The second argument to each setter is true only when the account's user_from equals that
        // platform's type code, e.g. user_from 3 passes true to setGoogleBound only.
        boolean isBindWeibo = userFrom == 5;
        boolean isBindWechat = userFrom == 6;
        boolean isBindFB = userFrom == 2;
        boolean isBindGoogle = userFrom == 3;
        boolean isBindTwitter = userFrom == 7;
        boolean isBindTiktok = userFrom == 12;
        // With no tips every platform shows the not-bound text and boundPlatforms stays 0, so each
        // click starts a login.
        if (tps == null || tps.length == 0) {
            view.setWechatBound(notBindText, isBindWechat);
            view.setWeiboBound(notBindText, isBindWeibo);
            view.setFacebookBound(notBindText, isBindFB);
            view.setGoogleBound(notBindText, isBindGoogle);
            view.setTwitterBound(notBindText, isBindTwitter);
            // Instagram's second argument is always false, whatever user_from holds.
            view.setInstagramBound(notBindText, false);
            view.setTiktokBound(notBindText, isBindTiktok);
        } else {
            // Tips of any other type are ignored; a repeated type sets the same bit again and
            // calls its setter again with that tip's username.
            for (Tip tip : tps) {
                if (tip.type() == 5) {
                    boundPlatforms |= FLAG_WEIBO;
                    view.setWeiboBound(tip.username(), isBindWeibo);
                } else if (tip.type() == 6) {
                    boundPlatforms |= FLAG_WECHAT;
                    view.setWechatBound(tip.username(), isBindWechat);
                } else if (tip.type() == 2) {
                    boundPlatforms |= FLAG_FACEBOOK;
                    view.setFacebookBound(tip.username(), isBindFB);
                } else if (tip.type() == 3) {
                    boundPlatforms |= FLAG_GOOGLE;
                    view.setGoogleBound(tip.username(), isBindGoogle);
                } else if (tip.type() == 7) {
                    boundPlatforms |= FLAG_TWITTER;
                    view.setTwitterBound(tip.username(), isBindTwitter);
                } else if (tip.type() == 10) {
                    boundPlatforms |= FLAG_INSTAGRAM;
                    view.setInstagramBound(tip.username(), false);
                } else if (tip.type() == 12) {
                    boundPlatforms |= FLAG_TIKTOK;
                    view.setTiktokBound(tip.username(), isBindTiktok);
                }
            }
            // Fill default text for those not bind
                if ((boundPlatforms & FLAG_WEIBO) == 0) {
                    view.setWeiboBound(notBindText, isBindWeibo);
                }
                if ((boundPlatforms & FLAG_WECHAT) == 0) {
                    view.setWechatBound(notBindText, isBindWechat);
                }
                if ((boundPlatforms & FLAG_FACEBOOK) == 0) {
                    view.setFacebookBound(notBindText, isBindFB);
                }
                if ((boundPlatforms & FLAG_GOOGLE) == 0) {
                    view.setGoogleBound(notBindText, isBindGoogle);
                }
                if ((boundPlatforms & FLAG_TWITTER) == 0) {
                    view.setTwitterBound(notBindText, isBindTwitter);
                }
                if ((boundPlatforms & FLAG_INSTAGRAM) == 0) {
                    view.setInstagramBound(notBindText, false);
                }
                if ((boundPlatforms & FLAG_TIKTOK) == 0) {
                    view.setTiktokBound(notBindText, isBindTiktok);
                }
        }
        // Posted on every render, so onCreate can post twice: once for the cached profile and once
        // for the fetched one.
        EventBus.getDefault().post(new AccountChangedEvent(accountManager.getUserId()));
    }

    /**
     * Does nothing without a signed-in user; tipType is also handed to the callbacks so a failure
     * names the right platform.
     */
    private void unbindThirdParty(int tipType) {
        UserInfo userInfo = accountManager.getUserInfo();
        if (userInfo != null) {
            accountApi.unbindThirdParty(userInfo.user_id(), userInfo.token(), ImmutableUnbindTP.builder().type(tipType).build())
                    .compose(LifecycleBinder.bind(view))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::showUnbindLoading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideUnbindLoadingOnFinally)
                    .subscribe(response -> onUnbindResponse(tipType, response), error -> onUnbindError(tipType, error));
        }
    }

    /**
     * Same scheduler layout and loading handling as unbindThirdParty; failures report
     * thirdSignUp.type() to the view.
     */
    private void bindThirdParty(ThirdSignUp thirdSignUp) {
        UserInfo userInfo = accountManager.getUserInfo();
        if (userInfo != null) {
            accountApi.bindThirdParty(userInfo.user_id(), userInfo.token(), thirdSignUp)
                    .compose(LifecycleBinder.bind(view))
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(this::showBindLoading)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideBindLoadingOnFinally)
                    .subscribe(response -> onBindResponse(thirdSignUp, response), error -> onBindError(thirdSignUp, error));
        }
    }

    private void updateProfile(SetUserProfileParam param) {
        UserInfo userInfo = accountManager.getUserInfo();
        if (userInfo != null) {
            // Sends only the user ID, not the token, and only the single field set in param.
            accountApi.setProfile(userInfo.user_id(), param)
                .compose(LifecycleBinder.bind(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProfileLoadingOnSubscribe)
                .doAfterTerminate(this::hideProfileLoadingOnFinally)
                .subscribe(this::onUpdateResponse, this::onUpdateError);
        }
    }

    /**
     * Runs without a loading indicator, and errors are only logged, so a failed refresh leaves the
     * last rendered profile in place.
     */
    private void fetchUserProfile() {
        UserInfo userInfo = accountManager.getUserInfo();
        if (userInfo != null) {
            accountApi.fetchProfile(userInfo.user_id(), userInfo.token())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleBinder.bind(view))
                    .subscribe(this::onUserProfileResponse, this::onUserProfileError);
        }
    }

    public void updateProfileAge2(int age, int constellation) {
        new StringBuilder().append("updateProfileAge() called with: age = [").append(age).append("], constellation = [")
                .append(constellation).append("]");
        // Returns when no cached profile exists yet.
        if (accountManager.getUserInfo().profile() == null) {
            return;
        }
        // Age and constellation travel in one field joined by a comma, e.g. age 25 and
        // constellation 3 become "25,3".
        updateProfile(ImmutableSetUserProfileParam.builder().age(age + "," + constellation).build());
    }

    public void updateProfileCameras2(String s) {
        new StringBuilder().append("updateProfileCameras() called with: s = [").append(s).append("]");
        // Each of these single-field setters follows the same pattern: skip while no profile is
        // cached, otherwise send a param with just that one field.
        if (accountManager.getUserInfo().profile() == null) {
            return;
        }
        updateProfile(ImmutableSetUserProfileParam.builder().cameras(s).build());
    }

    public void updateProfileGender2(int gender) {
        new StringBuilder().append("updateProfileGender() called with: gender = [").append(gender).append("]");
        if (accountManager.getUserInfo().profile() == null) {
            return;
        }
        updateProfile(ImmutableSetUserProfileParam.builder().gender(gender).build());
    }

    public void updateProfileInterests2(String s) {
        new StringBuilder().append("updateProfileInterests() called with: s = [").append(s).append("]");
        if (accountManager.getUserInfo().profile() == null) {
            return;
        }
        updateProfile(ImmutableSetUserProfileParam.builder().interests(s).build());
    }

    public void updateProfileTools2(String s) {
        new StringBuilder().append("updateProfileTools() called with: s = [").append(s).append("]");
        if (accountManager.getUserInfo().profile() == null) {
            return;
        }
        updateProfile(ImmutableSetUserProfileParam.builder().tools(s).build());
    }

    public void updateProfileWork2(String s) {
        new StringBuilder().append("updateProfileWork() called with: work = [").append(s).append("]");
        if (accountManager.getUserInfo().profile() == null) {
            return;
        }
        updateProfile(ImmutableSetUserProfileParam.builder().work(s).build());
    }

    public void bindInstagram(String client_id,String client_secret,String grant_type,String redirect_uri,String code) {
        // The signed-in user is read once here and captured by the lambda, so the later bind uses
        // that user even if the account changes mid-chain.
        if (accountManager.getUserInfo() != null) {
            UserInfo userInfo = accountManager.getUserInfo();
            // Three requests run in sequence: exchange the code for a token, fetch the Instagram
            // username, then bind; a failure at any step ends the chain in onInstagramBindError.
            instagramApi.getUserToken(client_id,client_secret,grant_type,redirect_uri,code)
                    .flatMap(this::fetchInstagramUserName)
                    .flatMap((InsUserInfo insUserInfo) -> bindInstagramAccount(userInfo, insUserInfo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(LifecycleBinder.bind(view))
                    .doOnSubscribe(this::showInstagramLoadingOnSubscribe)
                    .doAfterTerminate(this::hideInstagramLoadingOnFinally)
                    .subscribe(this::onInstagramBindResponse, this::onInstagramBindError);
        }
    }

    private void hideInstagramLoadingOnFinally() throws Exception {
        runWithView(this::hideInstagramLoading);
    }

    /**
     * 10 is Instagram's type code, the same one unbindInstagram and renderProfile use.
     */
    private void onInstagramBindResponse(ApiResponse apiResponse) throws Exception {
        if (apiResponse.code() == 1) {
            fetchUserProfile();
        } else {
            view.showBindFailed(10);
        }
    }

    private void onInstagramBindError(Throwable error) throws Exception {
        view.showBindFailed(10);
        Log.e("AuthIns", "Fail to bind third account", error);
    }

    /**
     * Stores the token before the graph request because the next step needs it and only receives
     * the user info; "username" is the field requested.
     */
    private ObservableSource<InsUserInfo> fetchInstagramUserName(InsUserToken token) throws Exception {
        instagramToken = token.access_token();
        return instagramGraphApi.getUserName(token.access_token(), "username");
    }

    private ObservableSource<? extends ApiResponse> bindInstagramAccount(UserInfo userInfo, InsUserInfo insUserInfo) throws Exception {
        // The bind payload combines the stored token with the username and ID from the graph
        // response.
        ImmutableThirdSignUp thirdSignUp = ThirdPartyLoginManager.createThirdSignUp(instagramToken, insUserInfo.username(), insUserInfo.id());
        return accountApi.bindThirdParty(userInfo.user_id(), userInfo.token(), thirdSignUp);
    }

    private void showInstagramLoadingOnSubscribe(Disposable disposable) throws Exception {
        runWithView(this::showInstagramLoading);
    }

    private void showInstagramLoading() {
        view.showLoading();
    }

    private void hideInstagramLoading() {
        view.hideLoading();
    }

    /**
     * Only a code of 1 with non-null data is applied: the profile is saved to accountManager
     * first, so later getUserInfo calls see it, and then rendered.
     */
    private void onUserProfileResponse(ApiResponse response) throws Exception {
        if (response.code() == 1) {
            Profile profile = (Profile) response.data();
            if (profile != null) {
                accountManager.updateProfile(profile);
                renderProfile(profile);
            }
        }
    }

    private void onUserProfileError(Throwable error) throws Exception {
        Log.e(tag, "fetchUserProfileFromServer", error);
    }

    private void showProfileLoadingOnSubscribe(Disposable disposable) throws Exception {
        runWithView(this::showProfileLoading);
    }

    private void showProfileLoading() {
        view.showLoading();
    }

    private void hideProfileLoadingOnFinally() throws Exception {
        runWithView(this::hideProfileLoading);
    }

    /**
     * Besides hiding loading, tells the view the update attempt ended, whether it succeeded or
     * failed.
     */
    private void hideProfileLoading() {
        view.hideLoading();
        view.onProfileUpdateFinished();
    }

    /**
     * A code other than 1 is logged and shown as a toast; only success refetches the profile.
     */
    private void onUpdateResponse(ApiResponse apiResponse) throws Exception {
        if (apiResponse.code() == 1) {
            fetchUserProfile();
        } else {
            Timber.e("Error update profile: %1$s", apiResponse);
            showUpdateFailed();
        }
    }

    private void onUpdateError(Throwable error) throws Exception {
        Timber.e(error, "Error update profile");
        showUpdateFailed();
    }

    private void showUpdateFailed() {
        toastHelper.showToast(R.string.frv_profile_update_failed);
    }

    private void showBindLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideBindLoading() {
        view.hideLoading();
    }

    private void hideBindLoadingOnFinally() throws Exception {
        runWithView(this::hideBindLoading);
    }

    /**
     * On a code of 1 the refetch sets the new platform's bit, so a later click on it offers
     * unbinding.
     */
    private void onBindResponse(ThirdSignUp thirdSignUp, ApiResponse response) throws Exception {
        if (response.code() == 1) {
            fetchUserProfile();
        } else {
            LogManager.getInstance().getLogger(tag).error("Error bind third party account: " + response);
            view.showBindFailed(thirdSignUp.type());
        }
    }

    /**
     * Both a thrown error and a rejected response end in showBindFailed with the sign-up's
     * platform type.
     */
    private void onBindError(ThirdSignUp thirdSignUp, Throwable e) throws Exception {
        LogManager.getInstance().getLogger(tag).error("Error bind third party account", e);
        view.showBindFailed(thirdSignUp.type());
    }
}
