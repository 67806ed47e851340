/*
 * Starts third-party logins for one activity through one lazily created handler per platform, each
 * bound to that activity. Every login wraps the caller's listener in a LoggingLoginListener before
 * handing it to the platform. The activity must forward its onActivityResult here. Only the
 * WeChat, Weibo, Facebook, Google and Twitter handlers that already exist receive it. Static
 * helpers convert a platform result into the ThirdLogin and ThirdSignUp request models.
 */
package com.fendevan.account.component.thirdpartylogin;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;

import com.fendevan.account.component.thirdpartylogin.LoginPlatform.LoginPlatformListener;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform.LoginPlatformResult;
import com.fendevan.common.model.account.ImmutableThirdLogin;
import com.fendevan.common.model.account.ImmutableThirdSignUp;
import com.fendevan.common.model.account.ThirdLogin;

public class LoginPlatformManager {

  private final ComponentActivity activity;
  private FacebookLoginPlatform facebookPlatform;
  private GoogleLoginPlatform googlePlatform;
  private TikTokLoginHandler tikTokPlatform;
  private TwitterLoginPlatform twitterPlatform;
  private WeiboLoginPlatform weiboPlatform;
  private WxLoginPlatform wxPlatform;

  public LoginPlatformManager(ComponentActivity activity) {
    this.activity = activity;
  }

  /**
   * Uses the fixed type code 10 and copies the one username into username, nickname, name and
   * email.
   */
  public static ImmutableThirdSignUp buildThirdSignUp(
      String token, String username, String openId) {
    return ImmutableThirdSignUp.builder()
        .type(10)
        .open_id(openId)
        .token(token)
        .username(username)
        .nickname(username)
        .name(username)
        .email(username)
        .build();
  }

  /**
   * A null access_token becomes "". Every other field is copied as it is, nulls included.
   */
  public static ThirdLogin toThirdLogin(LoginPlatformResult result) {
    return ImmutableThirdLogin.builder()
        .token(result.access_token == null ? "" : result.access_token)
        .token_secret(result.token_secret)
        .type(result.platform)
        .open_id(result.openId)
        .union_id(result.unionid)
        .build();
  }

  public static ImmutableThirdSignUp toThirdSignUp(
      LoginPlatformResult result) {
    // For example, accountName "amy" with a null or empty nickname gives username, name and
    // nickname all "amy". A null accountName gives "" for username and also for nick when no
    // nickname is set.
    String username = result.accountName == null ? "" : result.accountName;
    String nick = TextUtils.isEmpty(result.nickname) ? username : result.nickname;
    ImmutableThirdSignUp.Builder builder = ImmutableThirdSignUp.builder()
        .type(result.platform)
        .open_id(result.openId)
        .token(result.access_token)
        .token_secret(result.token_secret)
        .avatar(result.avatarUrl == null ? "" : result.avatarUrl)
        .username(username)
        .name(nick)
        .nickname(nick)
        .union_id(result.unionid);
    // Email is always sent empty here, whatever the platform returned.
    builder.email("");
    return builder.build();
  }

  /**
   * The handler is created on first use and then reused for the life of this manager. There is no
   * locking, so these getters rely on the main-thread annotation.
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
  private TikTokLoginHandler getTikTokPlatform() {
    if (tikTokPlatform == null) {
      tikTokPlatform = new TikTokLoginHandler(activity);
    }
    return tikTokPlatform;
  }

  @MainThread
  private TwitterLoginPlatform getTwitterPlatform() {
    if (twitterPlatform == null) {
      twitterPlatform = new TwitterLoginPlatform(activity);
    }
    return twitterPlatform;
  }

  @MainThread
  private WxLoginPlatform getWxPlatform() {
    if (wxPlatform == null) {
      wxPlatform = new WxLoginPlatform(activity);
    }
    return wxPlatform;
  }

  @MainThread
  private WeiboLoginPlatform getWeiboPlatform() {
    if (weiboPlatform == null) {
      weiboPlatform = new WeiboLoginPlatform(activity);
    }
    return weiboPlatform;
  }

  @MainThread
  public void loginFacebook(LoginPlatformListener listener) {
    // Each call builds a new logging wrapper around the listener it is given.
    getFacebookPlatform().login(new LoggingLoginListener(listener));
  }

  @MainThread
  public void loginGoogle(LoginPlatformListener listener) {
    getGooglePlatform().login(new LoggingLoginListener(listener));
  }

  /**
   * Every created handler gets every result. Matching the requestCode is left to each handler, and
   * handlers that were never used are skipped.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (wxPlatform != null) {
      wxPlatform.handleActivityResult(requestCode, resultCode, data);
    }
    if (weiboPlatform != null) {
      weiboPlatform.onAuthActivityResult(requestCode, resultCode, data);
    }
    if (facebookPlatform != null) {
      facebookPlatform.onActivityResult(requestCode, resultCode, data);
    }
    if (googlePlatform != null) {
      googlePlatform.onActivityResult(requestCode, resultCode, data);
    }
    if (twitterPlatform != null) {
      twitterPlatform.onActivityResult(requestCode, resultCode, data);
    }
  }

  @MainThread
  public void loginTikTok(LoginPlatformListener listener) {
    getTikTokPlatform().authorize(new LoggingLoginListener(listener));
  }

  @MainThread
  public void loginTwitter(LoginPlatformListener listener) {
    getTwitterPlatform().login(new LoggingLoginListener(listener));
  }

  @MainThread
  public void loginWeibo(LoginPlatformListener listener) {
    getWeiboPlatform().authorize(new LoggingLoginListener(listener));
  }

  @MainThread
  public void loginWx(LoginPlatformListener listener) {
    getWxPlatform().login(new LoggingLoginListener(listener));
  }
}
