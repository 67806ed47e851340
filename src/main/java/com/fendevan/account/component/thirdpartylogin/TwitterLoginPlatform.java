/*
 * Runs Twitter login as a two-step RxJava chain. First a TwitterAuthClient authorizes the user and
 * yields a TwitterSession. That session then drives a verify-credentials call that builds a
 * LoginPlatformResult. The result or error reaches the callback on the main thread with platform
 * code 7. Authorization only finishes if the activity forwards onActivityResult here; otherwise
 * the first Single never emits.
 */
package com.fendevan.account.component.thirdpartylogin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.services.AccountService;

import state.Lifecycle2;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TwitterLoginPlatform extends Lifecycle2 implements LoginPlatform {

  private final Activity activity;
  private LoginPlatformCallback listener;
  /**
   * Volatile so the double-checked creation in getIdentityClient publishes a fully built client to
   * other threads.
   */
  private volatile TwitterAuthClient identityClient;

  public TwitterLoginPlatform(Activity activity) {
    this.activity = activity;
  }

  /**
   * An IllegalStateException from TwitterCore.getInstance() is logged and swallowed, so login goes on.
   */
  private void initTwitter() {
    try {
      TwitterCore.getInstance();
    } catch (IllegalStateException e) {
      Twitter.getLogger().e("TwitterLoginPlatform", e.getMessage());
    }
  }

  private TwitterAuthClient getIdentityClient() {
    if (identityClient == null) {
      // The lock is a class object, so it is shared by all instances, but each instance still
      // creates its own client.
      synchronized (TwitterLoginButton.class) {
        if (identityClient == null) {
          identityClient = new TwitterAuthClient();
        }
      }
    }
    return identityClient;
  }

  private void startAuthorization(SingleEmitter<TwitterSession> emitter) throws Exception {
    getIdentityClient().authorize(activity, new TwitterAuthCallback(emitter));
  }

  private void verifyUser(TwitterSession session, SingleEmitter<LoginPlatformResult> emitter) throws Exception {
    // If TwitterCore is not initialized, the exception thrown here is caught by Single.create and
    // reaches the observer's onError.
    AccountService service = TwitterCore.getInstance().getApiClient(session).getAccountService();
    // The call is queued asynchronously, and TwitterVerifyCallback completes the inner Single when
    // the response arrives.
    service.verifyCredentials(true, false, false)
        .enqueue(new TwitterVerifyCallback(session, emitter));
  }

  @SuppressLint("CheckResult")
  public void login(LoginPlatformCallback listener) {
    initTwitter();
    // initTwitter runs before this check, so it runs even when the call then fails for a null
    // callback.
    if (listener == null) {
      throw new IllegalArgumentException("Should provide a callback");
    }
    this.listener = listener;
    // Cancels any authorization still pending on the client before a new one starts.
    getIdentityClient().cancelAuthorize();
    // Subscribing runs startAuthorization on an io thread. The session it emits feeds
    // verifySession through flatMap, and the outcome is delivered on the main thread.
    Single.create(this::startAuthorization)
        .flatMap(this::verifySession)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<LoginPlatformResult>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onSuccess(LoginPlatformResult result) {
            // The listener passed to this login call gets this result, even if a later login
            // replaced the field.
            if (listener != null) {
              listener
                  .onSuccess(7, result);
            }
          }

          @Override
          public void onError(Throwable e) {
            if (listener != null) {
              listener
                  .onError(7, new ThirdLoginException("Error login twitter", e));
            }
          }
        });
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Calling this creates the client if none exists yet. Only results carrying the client's own
    // request code are forwarded.
    if (requestCode == getIdentityClient().getRequestCode()) {
      getIdentityClient().onActivityResult(requestCode, resultCode, data);
    }
  }

  private SingleSource<LoginPlatformResult> verifySession(TwitterSession session) throws Exception {
    // verifyUser runs only when flatMap subscribes to this Single, that is after authorization has
    // produced a session.
    return Single.create(emitter -> verifyUser(session, emitter));
  }
}
