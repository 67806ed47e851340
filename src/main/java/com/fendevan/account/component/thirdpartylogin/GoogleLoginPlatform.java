package com.fendevan.account.component.thirdpartylogin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.fendevan.account.R;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.lifecycle.LifecycleState;

import uk.d_2;
import uk.h_2;

/**
 * Google sign-in. The account comes back through onActivityResult, and the access token is then
 * fetched inside an Rx Single.
 */
public class GoogleLoginPlatform extends LifecycleState implements LoginPlatform {
    private final Activity activity;
    private final GoogleSignInClient signInClient;

    private LoginPlatformCallback callback;
    private boolean loginInProgress = false;

    public GoogleLoginPlatform(Activity activity) {
        this.activity = activity;
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.l)
            .b()
            .d()
            .a();

        signInClient = GoogleSignIn.getClient(activity, gso);
    }

    // Maps Google Play services / sign-in status codes to a message
    private int getErrorMessage(int status) {
        switch (status) {
            case 2:
            case 3:
            case 12500:
                return R.string.google_login_google_service_not_available;
            case 4:
            case 5:
                return R.string.google_login_google_account_error;
            case 7:
                return R.string.google_login_google_network_error;
            // Cancellation gets its own message but still reaches onError, never onCancel.
            case 12501:
                return R.string.frv_third_party_login_cancelled;
            default:
                return R.string.google_login_google_unknown;
        }
    }

    private void handleSignInResult(@NonNull h_2<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when sign-in failed, and its status code picks the message.
            GoogleSignInAccount account = completedTask.n(ApiException.class);
            // fetchAccessToken runs on subscribe. Anything it throws becomes the Single's error
            // and ends in notifyLoginError.
            Single.<LoginPlatformResult>create(emitter -> fetchAccessToken(account, emitter))
                .A(Schedulers.c())
                .D(30L, TimeUnit.SECONDS)
                .doOnSubscribe(this::notifyLoginStarted)
                .v(AndroidSchedulers.a())
                .j(this::notifyLoginFinished)
                .subscribe(this::notifyLoginSuccess, this::notifyLoginError);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            new StringBuilder().append("signInResult:failed code=").append(e.getStatusCode());
            loginInProgress = false;
            callback.onError(3, new ThirdLoginException(activity.getString(getErrorMessage(e.getStatusCode())), e));
        }
    }

    private void fetchAccessToken(GoogleSignInAccount account, SingleEmitter emitter) throws Exception {
        // GoogleAuthUtil.getToken blocks on the network and may throw, so it must not run on the
        // main thread.
        String accessToken = GoogleAuthUtil.getToken(activity.getApplicationContext(), account.K0(), "oauth2:email profile");

        LoginPlatformResult result = new LoginPlatformResult();
        result.platform = 3;
        result.access_token = accessToken;
        result.accountName = account.L0();
        result.nickname = account.L0();
        result.openId = account.r2();
        if (account.t2() != null) {
            result.avatarUrl = account.t2().toString();
        }

        // Nothing is emitted once the subscriber has gone away.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(result);
        }
    }

    private void notifyLoginStarted(Disposable disposable) throws Exception {
        if (callback instanceof LoginPlatformProgressListener) {
            ((LoginPlatformProgressListener) callback).onLoginStarted();
        }
    }

    private void notifyLoginFinished() throws Exception {
        signOut();
        if (callback instanceof LoginPlatformProgressListener) {
            ((LoginPlatformProgressListener) callback).onLoginFinished();
        }
    }

    /**
     * Both the success and the error path reset loginInProgress, so another login can start.
     */
    private void notifyLoginSuccess(LoginPlatformResult result) throws Exception {
        loginInProgress = false;
        if (callback != null) {
            callback.onSuccess(3, result);
        }
    }

    private void notifyLoginError(Throwable e) throws Exception {
        e.printStackTrace();
        loginInProgress = false;
        if (callback != null) {
            // A ThirdLoginException is passed through as is. Any other error is wrapped with the
            // generic unknown-error message.
            if (e instanceof ThirdLoginException) {
                callback.onError(3, (ThirdLoginException) e);
            } else {
                callback.onError(3, new ThirdLoginException(activity.getString(R.string.google_login_google_unknown), e));
            }
        }
    }


    private void signOut() {
        signInClient.D()
            .c(new d_2<Void>() {
                @Override
                public void a(@NonNull h_2<Void> task) {
                }
            });
    }

    /**
     * Same guard as Facebook: a call made during a pending login is dropped without a callback.
     */
    public void login(LoginPlatformCallback callback) {
        if (loginInProgress) {
            return;
        }
        if (isReleased()) {
            throw new RuntimeException("closed");
        }
        this.callback = callback;
        loginInProgress = true;

        Intent signInIntent = signInClient.B();
        // 8902 must match the check in onActivityResult. Other request codes are ignored there.
        activity.startActivityForResult(signInIntent, 8902);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled or failed picker surfaces as an ApiException in
        // handleSignInResult.
        if (requestCode == 8902) {

            h_2<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }
}
