/*
 * Sends a new nickname for the stored account to AccountRepository. On success it writes the
 * nickname into the cached profile through AccountManager, closes the view and posts
 * AccountChangedEvent on the default EventBus. A server rejection shows the server's message; a
 * transport error is only logged, and the loading state is cleared.
 */
package com.fendevan.account.ui.nickname;

import android.annotation.SuppressLint;
import android.util.Log;

import app.account.AccountRepository;
import app.nickname.di.NickNameView;
import app.permission.LifecycleBinder;
import app.permission.ToastHelper;

import base.BasePresenter;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.model.account.ImmutableNickname;
import com.fendevan.common.model.account.ImmutableProfile;
import com.fendevan.common.model.account.Profile;
import com.fendevan.common.model.account.UserInfo;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import event.AccountChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class UpdateNickNamePresenter extends BasePresenter<NickNameView> {

    AccountRepository apiService;
    AccountManager accountManager;
    ToastHelper toaster;

    public UpdateNickNamePresenter(NickNameView view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    void updateNickname(String nickname) {
        UserInfo user = accountManager.getUserInfo();
        // Without a stored user there is no id or token to send, so the view shows the failure
        // toast and no request starts.
        if (user == null) {
            view.showUpdateFailed();
            return;
        }
        // The first subscribeOn puts the request on io. The later subscribeOn(mainThread) is the
        // thread doOnSubscribe runs on, so showLoading touches the view on the main thread.
        apiService.updateNickname(user.user_id(), user.token(), ImmutableNickname.builder().nickname(nickname).build())
                .compose(LifecycleBinder.bindToLifecycle(view))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        userDataResponse -> handleUpdateResponse(user, nickname, userDataResponse),
                        throwable -> handleUpdateError(throwable));
    }

    private void showLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void handleUpdateResponse(UserInfo user, String nickname, ApiResponse<Profile> userDataResponse) throws Exception {
        // Any code other than 1 counts as a rejection: its msg is shown, loading is hidden and the
        // screen stays open for another try.
        if (userDataResponse.code() != 1) {
            toaster.showToast(userDataResponse.msg());
            view.hideLoading();
        } else {
            Profile profile = userDataResponse.data();

            final Profile その = user.profile();
            final Profile ナイス;
            // With a cached profile, only the nickname is replaced and its other fields are kept;
            // otherwise the profile the server returned is stored as it is.
            if (その != null) ナイス = ImmutableProfile.copyOf(その).withNickname(nickname);
            else ナイス = profile;
            accountManager.updateProfile(ナイス);
            // showError closes the screen with a result; the event that follows carries the
            // account's user id.
            view.showError();
            EventBus.getDefault().post(new AccountChangedEvent(accountManager.getUserId()));
        }
    }

    private void handleUpdateError(Throwable throwable) throws Exception {
        Log.e(tag, "Fail to update nick name", throwable);
        view.hideLoading();
    }
}
