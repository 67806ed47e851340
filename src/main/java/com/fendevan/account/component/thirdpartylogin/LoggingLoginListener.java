/*
 * Wraps a login listener so that each outcome is passed on to it first, when it is non-null. After
 * that, success and error are also reported to LoginAnalyticsKt under the "Auth" tag;
 * cancellations are only passed on.
 */
package com.fendevan.account.component.thirdpartylogin;

import com.fendevan.account.component.thirdpartylogin.LoginPlatform.LoginPlatformListener;
import com.fendevan.account.component.thirdpartylogin.LoginPlatform.LoginPlatformResult;

import app.signup.LoginAnalyticsKt;

public class LoggingLoginListener implements LoginPlatformListener {

  /**
   * This may be null, in which case only the analytics logging happens.
   */
  private LoginPlatformListener delegate;

  public LoggingLoginListener(LoginPlatformListener delegate) {
    this.delegate = delegate;
  }

  @Override
  public void onSuccess(int platform, LoginPlatformResult result) {
    if (delegate != null) {
      delegate.onSuccess(platform, result);
    }
    LoginAnalyticsKt.logSuccess("Auth", platform);
  }

  @Override
  public void onCancel(int platform) {
    if (delegate != null) {
      delegate.onCancel(platform);
    }
  }

  @Override
  public void onError(int platform, ThirdLoginException exception) {
    if (delegate != null) {
      delegate.onError(platform, exception);
    }
    // The failure reason is the exception message, then its human-readable message, and "unknown"
    // when the exception itself is null.
    LoginAnalyticsKt.logFailure("Auth",
        platform,
        exception == null ? "unknown" : (exception.getMessage() != null
            ? exception.getMessage() : exception.getHumanReadableMessage()));
  }
}
