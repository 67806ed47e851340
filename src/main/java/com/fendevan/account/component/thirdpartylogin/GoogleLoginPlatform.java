/*
 * Runs Google Sign-In for one activity and turns the signed-in account into a LoginPlatformResult
 * tagged with platform id 3. login starts the sign-in activity with request code 8902, and the
 * host forwards onActivityResult here. handleSignInResult then either reports the sign-in failure
 * at once or fetches an OAuth access token on the io scheduler. Progress, success and error reach
 * the callback, with success and error delivered on the main thread. The Google account is signed
 * out after the token fetch ends, whether it succeeded or failed. loginInProgress blocks
 * overlapping logins.
 */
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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GoogleLoginPlatform extends LifecycleState implements LoginPlatform {
    private final Activity activity;
    private final GoogleSignInClient signInClient;

    private LoginPlatformCallback callback;
    private boolean loginInProgress = false;

    public GoogleLoginPlatform(Activity activity) {
        this.activity = activity;
        // Requests email and basic profile on top of the default sign-in data; fetchAccessToken
        // reads display name, id and photo URL from the result.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .build();

        signInClient = GoogleSignIn.getClient(activity, gso);
    }

    // Maps Google Play services / sign-in status codes to a message
    private int getErrorMessage(int status) {
        // Example: status 7 gives the network-error string, and 12501 gives the cancelled string,
        // which is still delivered through onError rather than onCancel. Any unlisted code gives
        // the unknown-error string.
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
            case 12501:
                return R.string.frv_third_party_login_cancelled;
            default:
                return R.string.google_login_google_unknown;
        }
    }

    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        try {
            // Throws ApiException when the task holds a failed sign-in; its status code then picks
            // the message in the catch block.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // getToken blocks, so it runs on the io scheduler. After 30 seconds the Single fails
            // with a TimeoutException, which notifyLoginError wraps with the unknown-error
            // message. Results are observed on the main thread, and doFinally signs out and ends
            // the progress notification after either outcome.
            Single.<LoginPlatformResult>create(emitter -> fetchAccessToken(account, emitter))
                .subscribeOn(Schedulers.io())
                .timeout(30L, TimeUnit.SECONDS)
                .doOnSubscribe(this::notifyLoginStarted)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::notifyLoginFinished)
                .subscribe(this::notifyLoginSuccess, this::notifyLoginError);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            new StringBuilder().append("signInResult:failed code=").append(e.getStatusCode());
            // On this sign-in failure path the token fetch never starts, so no started, finished
            // or sign-out step runs.
            loginInProgress = false;
            callback.onError(3, new ThirdLoginException(activity.getString(getErrorMessage(e.getStatusCode())), e));
        }
    }

    /**
     * Single.create routes any exception from getToken to the error path; avatarUrl stays null
     * when the account has no photo.
     */
    private void fetchAccessToken(GoogleSignInAccount account, SingleEmitter emitter) throws Exception {
        String accessToken = GoogleAuthUtil.getToken(activity.getApplicationContext(), account.getAccount(), "oauth2:email profile");

        LoginPlatformResult result = new LoginPlatformResult();
        result.platform = 3;
        result.access_token = accessToken;
        result.accountName = account.getDisplayName();
        result.nickname = account.getDisplayName();
        result.openId = account.getId();
        if (account.getPhotoUrl() != null) {
            result.avatarUrl = account.getPhotoUrl().toString();
        }

        // After a timeout the Single is already disposed, so a late token is dropped rather than
        // delivered.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(result);
        }
    }

    /**
     * Only callbacks that also implement LoginPlatformProgressListener hear about progress; plain
     * callbacks get just the outcome.
     */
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
            // A ThirdLoginException passes through unchanged; anything else, such as a timeout or
            // a token error, is wrapped with the unknown-error message.
            if (e instanceof ThirdLoginException) {
                callback.onError(3, (ThirdLoginException) e);
            } else {
                callback.onError(3, new ThirdLoginException(activity.getString(R.string.google_login_google_unknown), e));
            }
        }
    }


    /**
     * Fire-and-forget sign-out: the completion listener ignores the result.
     */
    private void signOut() {
        signInClient.signOut()
            .addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                }
            });
    }

    /**
     * Repeated calls during a login are ignored; a call after release throws.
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

        Intent signInIntent = signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 8902);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the manager can hand every activity result to each
        // platform.
        if (requestCode == 8902) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }
}
