/*
 * Sends an account-deletion request with the user's reason and reports the result to the view. The
 * request runs on the IO scheduler and results come back on the main thread. A response code of 1
 * logs the user out and signals success; any other code, or an error, signals failure.
 */
package app.account.delete;

import android.text.TextUtils;

import base.BasePresenter;
import log.Logger;
import app.permission.LifecycleBinder;

import com.fendevan.account.component.api.AccountApi;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.model.ImmutableReason;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeleteAccountPresenter extends BasePresenter<DeleteAccountView> {

    /**
     * Set by DeleteAccountPresenterInjector after construction, so both fields must be set before
     * deleteAccount is called.
     */
    AccountApi accountApi;
    AccountManager accountManager;

    public DeleteAccountPresenter(DeleteAccountView view) {
        super(view);
    }

    public void deleteAccount(String content) {
        if (TextUtils.isEmpty(content)) {
            // TextUtils.isEmpty also covers null, so null or zero-length input is sent as "empty".
            content = "empty";//用户没有输入，给定默认值
        }
        ImmutableReason reason = ImmutableReason.builder().reason(content).build();
        accountApi.delete(accountManager.getUserId(), reason)
                .subscribeOn(Schedulers.io())
                .compose(LifecycleBinder.bind(view))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDeleteResponse(response), throwable -> onDeleteError(throwable));
    }

    private void onDeleteResponse(ApiResponse response) throws Exception {
        Logger.log("request ok");
        if (response.code() == 1) {
            // Logout happens before the view is told, so the view's success handling runs with the
            // user already logged out.
            accountManager.logout();
            view.onDeleteSucceeded();
        } else {
            view.showDeleteFailed();
        }
    }

    private void onDeleteError(Throwable throwable) throws Exception {
        view.showDeleteFailed();
    }
}
