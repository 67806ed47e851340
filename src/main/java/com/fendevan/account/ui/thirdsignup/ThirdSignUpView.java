/*
 * Calls from ThirdSignUpPresenter to its screen. The result methods treat 0 as a pass and any
 * other code as an error.
 */
package com.fendevan.account.ui.thirdsignup;

import com.fendevan.vlog.base.EmptyMarker;

interface ThirdSignUpView extends EmptyMarker {

    void showLoading();

    void showUsernameResult(Integer result);

    void showEmailResult(Integer result);

    void hideLoading();

    void finishWithResult();

    void showAvatar(String avatarUrl);
}
