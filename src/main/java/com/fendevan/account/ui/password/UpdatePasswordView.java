/*
 * Callbacks the password presenter drives: loading state, an error code for message lookup, and
 * success.
 */
package com.fendevan.account.ui.password;

import com.fendevan.vlog.base.EmptyMarker;

interface UpdatePasswordView extends EmptyMarker {
    void hideLoading();

    void showError(Integer code);

    void showLoading();

    void onPasswordUpdated();
}
