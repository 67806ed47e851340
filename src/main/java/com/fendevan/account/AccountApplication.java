/*
 * Account-module startup hook: once its fields are injected, it initializes the Twitter, TikTok
 * and Weibo SDKs. When a network connection and a signed-in user are present, it also refreshes
 * the stored profile in the background. The fetched profile goes back into AccountManager, and an
 * AccountChangedEvent is posted on the default EventBus, flagging whether the role id changed. The
 * fields are package-private so that AccountApplicationInjector can fill them directly.
 */
package com.fendevan.account;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import transformers.ApiResponseObservableComposer;

import com.fendevan.account.component.thirdpartylogin.WeiboSdkHolder;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.common.utils.NetworkUtils2;
import com.fendevan.vlog.base.models.ApiResponse;
import com.twitter.sdk.android.core.Twitter;

import app.account.di.ApplicationComponentProvider;

import event.AccountChangedEvent;

import java.util.List;

import app.module.ApplicationDelegate;
import app.module.BaseApplicationDelegate;
import app.module.ModuleInitializer;

import app.prefs.DebugPreferences;

import app.account.AccountRepository;

import org.greenrobot.eventbus.EventBus;

public class AccountApplication extends BaseApplicationDelegate implements ModuleInitializer {
  AccountManager accountService;
  DebugPreferences dependencies;
  AccountRepository accountApi;
  Context context;

  @Override
  public void attachBaseContext(Context base) {
  }

  /**
   * Any missing precondition (no network, no stored user, a null token, or user id -1) ends the
   * refresh silently. The returned Disposable is not kept, and failures are only printed.
   */
  @SuppressLint("CheckResult")
  private void refreshUserProfile() {
    if (!NetworkUtils2.isNetworkConnected(context)) {
      return;
    }
    UserInfo userInfo = accountService.getUserInfo();
    if (userInfo == null) {
      return;
    }
    if (userInfo.token() == null) {
      return;
    }
    if (userInfo.user_id() == -1) {
      return;
    }
    // Read before the request so onProfileFetched can compare it with the role after
    // updateProfile; for example, role 1 before and 2 after marks the event as role-changed.
    int lastRoleId = accountService.getRoleId();
    accountApi.fetchProfile(userInfo.user_id(), userInfo.token())
        .compose(new ApiResponseObservableComposer<>())
        .subscribe(
            apiResponse -> onProfileFetched(userInfo, lastRoleId, apiResponse),
            throwable -> {
              throwable.printStackTrace();
            }
        );
  }

  private void initTikTokSdk() {
    String key = context.getString(R.string.tiktok_client_key);
    com.bytedance.sdk.open.tiktok.TikTokOpenConfig config = new com.bytedance.sdk.open.tiktok.TikTokOpenConfig(key);
    com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory.init(config);
  }

  /**
   * A response whose data is null changes nothing and posts no event.
   */
  private void onProfileFetched(UserInfo userInfo, int lastRoleId, ApiResponse<Profile> response) throws Exception {
    Profile profile = response.data();
    if (profile != null) {
      accountService.updateProfile(profile);
      AccountChangedEvent event = new AccountChangedEvent(userInfo.user_id());
      event.setRoleChanged(accountService.getRoleId() != lastRoleId);
      EventBus.getDefault().post(event);
    }
  }

  @Override
  public void onCreate(Application application) {
    // Must run first, because initTikTokSdk and refreshUserProfile read context, accountService
    // and accountApi, which are unset until injection.
    ApplicationComponentProvider.INSTANCE.injectApplication(this);
    Twitter.initialize(application);
    initTikTokSdk();
    refreshUserProfile();

    WeiboSdkHolder.initSdk(application);
  }

  @Override
  public void registerLifecycleCallbacks(final Context context, final List<Application.ActivityLifecycleCallbacks> activityLifecycleCallbacks) {
  }

  @Override
  public void installModules(final Context context, final List<ApplicationDelegate> lifecycles) {
    // Adds this delegate to the caller's list; attachBaseContext and registerLifecycleCallbacks do
    // nothing, so onCreate is the only hook with work.
    lifecycles.add(this);
  }
}
