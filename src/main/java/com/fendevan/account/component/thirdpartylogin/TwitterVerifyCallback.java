/*
 * Turns a successful verify-credentials response, plus the session that was authorized, into a
 * LoginPlatformResult with platform code 7. The result goes to the Single that
 * TwitterLoginPlatform builds in verifySession. A failure passes the TwitterException on as that
 * Single's error.
 */
package com.fendevan.account.component.thirdpartylogin;

import com.fendevan.account.component.thirdpartylogin.LoginPlatform.LoginPlatformResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

import io.reactivex.SingleEmitter;

class TwitterVerifyCallback extends Callback<User> {

  final SingleEmitter<LoginPlatformResult> emitter;
  final TwitterSession session;

  TwitterVerifyCallback(TwitterSession session, SingleEmitter<LoginPlatformResult> emitter) {
    this.session = session;
    this.emitter = emitter;
  }

  @Override
  public void success(Result<User> json) {
    LoginPlatformResult result = new LoginPlatformResult();
    result.platform = 7;
    // Token and secret both come from the session's auth token, not from the user response.
    result.access_token = session.getAuthToken().token;
    result.token_secret = session.getAuthToken().secret;
    result.accountName = session.getUserName();
    // openId is the user's idStr. accountName and nickname both come from session.getUserName().
    result.openId = json.data.idStr;
    result.nickname = session.getUserName();
    // A null profileImageUrl is turned into "" later by LoginPlatformManager.toThirdSignUp.
    result.avatarUrl = json.data.profileImageUrl;
    emitter.onSuccess(result);
  }

  @Override
  public void failure(TwitterException exception) {
    emitter.onError(exception);
  }
}
