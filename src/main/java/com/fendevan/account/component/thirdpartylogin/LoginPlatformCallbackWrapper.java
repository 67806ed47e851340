/*
 * Decorates a LoginPlatformCallback so every success and error is also reported to login analytics
 * under the "Auth" tag, after the wrapped callback runs. Cancellations are only forwarded. A null
 * wrapped callback is allowed and still produces analytics.
 */
package com.fendevan.account.component.thirdpartylogin;

import account2.LoginAnalyticsKt;

public class LoginPlatformCallbackWrapper implements LoginPlatform.LoginPlatformCallback{
    private LoginPlatform.LoginPlatformCallback callback;

    public LoginPlatformCallbackWrapper(LoginPlatform.LoginPlatformCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int platform, LoginPlatform.LoginPlatformResult result) {
      if (callback != null) {
        callback.onSuccess(platform, result);
      }
      LoginAnalyticsKt.reportLoginSuccess("Auth", platform);
    }

    @Override
    public void onError(int platform, ThirdLoginException e) {
      if (callback != null) {
        callback.onError(platform, e);
      }
      // The Throwable message is used first. A ThirdLoginException without a cause has a null
      // message, so its human-readable message is reported instead. A null exception reports
      // "unknown".
      String msg = "unknown";
      if (e != null) {
        if (e.getMessage() != null) {
          msg = e.getMessage();
        } else {
          msg = e.getHumanReadableMessage();
        }
      }
      LoginAnalyticsKt.reportLoginFailure("Auth", platform, msg);
    }

    @Override
    public void onCancel(int platform) {
      if (callback != null) {
        callback.onCancel(platform);
      }
    }
}
