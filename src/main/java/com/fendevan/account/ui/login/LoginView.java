/*
 * The calls the presenter makes to drive the login screen: the saved username, field errors,
 * loading indicators, third-party failures and the final success. setLoadingState receives 1 when
 * a login starts and 2 when it ends.
 */
package com.fendevan.account.ui.login;

import androidx.activity.ComponentActivity;

import com.fendevan.account.component.thirdpartylogin.LoginPlatform;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.vlog.base.EmptyMarker;

interface LoginView extends EmptyMarker {
    /**
     * 获取 Activity
     */
    ComponentActivity getActivity();

    void onLoginSuccess(UserInfo userInfo);

    void setLoadingState(int state);

    void showUsername(String str);

    void showUsernameError(int resId);

    void showPasswordError(int resId);

    void showLoading();

    void hideLoading();

    void showThirdLoginError(LoginPlatform.LoginPlatformResult result);
}
