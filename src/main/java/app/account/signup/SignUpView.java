/*
 * Callback contract the sign-up screen implements so callers can push countdown seconds, error
 * codes, login progress, third-party login results and user info to the UI, toggle loading, and
 * reach the hosting activity.
 */
package app.account.signup;

import androidx.activity.ComponentActivity;

import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.vlog.base.EmptyMarker;

public interface SignUpView extends EmptyMarker {

  void showCountdown(Integer second);

  void finishSignUp();

  void showRegisterError(Integer errorCode);

  void showRegisterSuccess();

  void showLoginProgress();

  void onLoginPlatformResult(LoginPlatform.LoginPlatformResult res);

  void showErrorCode(Integer errorCode);

  void showUserInfo(UserInfo accountInfo);

  ComponentActivity getActivity();

  void hideLoading();

  void showLoading();
}
