/*
 * Adapts the Twitter SDK authorization callback to an RxJava SingleEmitter for
 * TwitterLoginPlatform.startAuthorization. Success emits the session and failure emits the
 * exception as the error.
 */
package com.fendevan.account.component.thirdpartylogin;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import io.reactivex.SingleEmitter;

class TwitterAuthCallback extends Callback<TwitterSession> {

  final SingleEmitter<TwitterSession> emitter;

  TwitterAuthCallback(SingleEmitter<TwitterSession> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void success(Result<TwitterSession> result) {
    // result.data is the authorized TwitterSession, which the flatMap in
    // TwitterLoginPlatform.login passes on to verification.
    emitter.onSuccess(result.data);
  }

  @Override
  public void failure(TwitterException exception) {
    emitter.onError(exception);
  }
}
