/*
 * Entry point for third-party login from one ComponentActivity. Each loginWith method lazily
 * creates its platform object, wraps the caller's callback in LoginPlatformCallbackWrapper for
 * analytics, and starts that platform's login. The host activity must pass its activity results to
 * onActivityResult, which hands them to the platforms created so far. Static helpers convert a
 * LoginPlatformResult into the ThirdLogin or ThirdSignUp request models.
 */
package com.fendevan.account.component.thirdpartylogin;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;

import com.fendevan.common.model.account.ImmutableThirdLogin;
import com.fendevan.common.model.account.ImmutableThirdSignUp;
import com.fendevan.common.model.account.ThirdLogin;

public class ThirdPartyLoginManager {
  private final ComponentActivity activity;

  /**
   * Each platform is created on first use and kept, so its in-progress flag and callback persist
   * across calls on this manager.
   */
  private FacebookLoginPlatform facebookPlatform;
  private GoogleLoginPlatform googlePlatform;
  /**
   * Holds the TwitterLoginPlatform used by loginWithTwitter.
   */
  private TwitterLoginPlatform wechatPlatform;
  private WxLoginPlatform tertiaryPlatform;
  private WeiboLoginPlatform secondaryPlatform;
  private TiktokLoginPlatform tiktokPlatform;

  public ThirdPartyLoginManager(ComponentActivity activity) {
    this.activity = activity;
  }

  /**
   * Builds a sign-up of type 10 that reuses the one username string as username, nickname, name
   * and email.
   */
  public static ImmutableThirdSignUp createThirdSignUp(String token, String username, String openId) {
    return ImmutableThirdSignUp.builder().type(10).open_id(openId).token(token).username(username).nickname(username).name(username).email(username).build();
  }

  /**
   * A null access token becomes an empty string, while token_secret, openId and unionid are passed
   * through as they are, nulls included.
   */
  public static ThirdLogin toThirdLogin(LoginPlatform.LoginPlatformResult loginPlatformResult) {
    ImmutableThirdLogin.Builder thirdLoginBuilder = ImmutableThirdLogin.builder()
        .token(loginPlatformResult.access_token == null ? "" : loginPlatformResult.access_token)
        .token_secret(loginPlatformResult.token_secret)
        .type(loginPlatformResult.platform)
        .open_id(loginPlatformResult.openId)
        .union_id(loginPlatformResult.unionid);
    return thirdLoginBuilder.build();
  }

  public static ImmutableThirdSignUp toThirdSignUp(LoginPlatform.LoginPlatformResult loginPlatformResult) {
    ImmutableThirdSignUp.Builder thirdLoginBuilder = ImmutableThirdSignUp.builder();

    // The name falls back to accountName when nickname is null or empty. Example: nickname "" and
    // accountName null give username "" and name "".
    String userName = loginPlatformResult.accountName == null ? "" : loginPlatformResult.accountName;
    String name;
    if (!TextUtils.isEmpty(loginPlatformResult.nickname)) {
      name = loginPlatformResult.nickname;
    } else {
      name = userName;
    }

    thirdLoginBuilder.type(loginPlatformResult.platform)
        .open_id(loginPlatformResult.openId)
        .token(loginPlatformResult.access_token)
        .token_secret(loginPlatformResult.token_secret)
        .avatar(loginPlatformResult.avatarUrl == null ? "" : loginPlatformResult.avatarUrl)
        .username(userName)
        .name(name)
        .nickname(name)
        .union_id(loginPlatformResult.unionid);

    // Email is always sent empty for third-party sign-up.
    thirdLoginBuilder.email("");

    return thirdLoginBuilder.build();
  }

  /**
   * Main-thread only; the lazy null check in these getters uses no locking.
   */
  @MainThread
  private FacebookLoginPlatform getFacebookPlatform() {
    if (facebookPlatform == null) {
      facebookPlatform = new FacebookLoginPlatform(activity);
    }
    return facebookPlatform;
  }

  @MainThread
  private GoogleLoginPlatform getGooglePlatform() {
    if (googlePlatform == null) {
      googlePlatform = new GoogleLoginPlatform(activity);
    }
    return googlePlatform;
  }

  @MainThread
  private TiktokLoginPlatform getTiktokPlatform() {
    if (tiktokPlatform == null) {
      tiktokPlatform = new TiktokLoginPlatform(activity);
    }
    return tiktokPlatform;
  }

  @MainThread
  private TwitterLoginPlatform getWechatPlatform() {
    if (wechatPlatform == null) {
      wechatPlatform = new TwitterLoginPlatform(activity);
    }
    return wechatPlatform;
  }

  @MainThread
  private WxLoginPlatform getTertiaryPlatform() {
    if (tertiaryPlatform == null) {
      tertiaryPlatform = new WxLoginPlatform(activity);
    }
    return tertiaryPlatform;
  }

  @MainThread
  private WeiboLoginPlatform getSecondaryPlatform() {
    if (secondaryPlatform == null) {
      secondaryPlatform = new WeiboLoginPlatform(activity);
    }
    return secondaryPlatform;
  }


  @MainThread
  public void loginWithFacebook(LoginPlatform.LoginPlatformCallback callback) {
    getFacebookPlatform().login(new LoginPlatformCallbackWrapper(callback));
  }

  @MainThread
  public void loginWithGoogle(LoginPlatform.LoginPlatformCallback callback) {
    getGooglePlatform().login(new LoginPlatformCallbackWrapper(callback));
  }

  @MainThread
  public void loginWithTwitter(LoginPlatform.LoginPlatformCallback callback) {
    getWechatPlatform().login(new LoginPlatformCallbackWrapper(callback));
  }

  @MainThread
  public void loginWithWeibo(LoginPlatform.LoginPlatformCallback callback) {
    getSecondaryPlatform().login(new LoginPlatformCallbackWrapper(callback));
  }

  @MainThread
  public void loginWithWechat(LoginPlatform.LoginPlatformCallback callback) {
    getTertiaryPlatform().login(new LoginPlatformCallbackWrapper(callback));
  }

  @MainThread
  public void loginWithTiktok(LoginPlatform.LoginPlatformCallback callback) {
    getTiktokPlatform().login(new LoginPlatformCallbackWrapper(callback));
  }

  /**
   * Only platforms already created receive the result. Google acts only on its own request code,
   * and Facebook hands the result to its CallbackManager, which drops it once that platform is
   * released.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (tertiaryPlatform != null) {
      tertiaryPlatform.handleActivityResult(requestCode, resultCode, data);
    }

    if (secondaryPlatform != null) {
      secondaryPlatform.onAuthActivityResult(requestCode, resultCode, data);
    }

    if (facebookPlatform != null) {
      facebookPlatform.onActivityResult(requestCode, resultCode, data);
    }

    if (googlePlatform != null) {
      googlePlatform.onActivityResult(requestCode, resultCode, data);
    }

    if (wechatPlatform != null) {
      wechatPlatform.onActivityResult(requestCode, resultCode, data);
    }
  }
}
