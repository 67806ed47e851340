/*
 * Drives a Facebook login for one activity and turns it into a LoginPlatformResult tagged with
 * platform id 2. login clears the current Facebook session and opens the login flow. The host must
 * forward onActivityResult here so the CallbackManager can dispatch to the callback registered in
 * the constructor. On success, a Graph "me" request fetches name, picture, gender and email, and
 * its response becomes either onSuccess or onError on the stored callback. loginInProgress blocks
 * overlapping logins and is cleared on success, cancel and error.
 */
package com.fendevan.account.component.thirdpartylogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fendevan.account.R;
import com.fendevan.account.model.FacebookProfile;
import com.google.gson.JsonSyntaxException;

import app.account.di.ApplicationComponentProvider;

import java.util.Arrays;
import java.util.List;

import app.lifecycle.LifecycleState;

import org.json.JSONObject;

public class FacebookLoginPlatform extends LifecycleState implements LoginPlatform {
    public static final List<String> readPermissions = Arrays.asList("public_profile");
    public static final List<String> publishPermissions = Arrays.asList("publish_actions");

    private final Activity activity;
    private final CallbackManager callbackManager;
    private final LoginManager loginManager;

    private LoginPlatformCallback callback;
    private boolean loginInProgress = false;

    public FacebookLoginPlatform(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        // The callback is bound to this instance's CallbackManager, so only results passed to this
        // object's onActivityResult reach it.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {


            @Override
            public void onSuccess(final LoginResult loginResult) {
                // The profile request runs asynchronously; its completion lands in
                // handleProfileResponse together with the original LoginResult for the token.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> handleProfileResponse(loginResult, activity, object, response));
                Bundle parameters = new Bundle();
                parameters.putString("fields", "name,picture.width(150).height(150),gender,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Falls through to onError whenever success is not reported: a Graph error, a JSON
            // parse failure, or a parsed profile without an id. In the last case e stays null, so
            // the ThirdLoginException has no cause.
            private void handleProfileResponse(LoginResult loginResult, Activity activity, JSONObject json, GraphResponse response) {
                loginInProgress = false;
                LoginPlatformResult result = new LoginPlatformResult();
                result.platform = 2;
                result.access_token = loginResult.getAccessToken().getToken();
                Exception e = null;
                if (response.getError() == null) {
                    try {
                        new StringBuilder().append("Faceboook profile: ").append(response.getJSONObject());
                        FacebookProfile entity = ApplicationComponentProvider.INSTANCE.obtainComponent(activity).getGson().fromJson(json.toString(), FacebookProfile.class);
                        // The avatar comes from picture.data.url and stays null if either level is
                        // absent.
                        result.avatarUrl = (entity.picture == null || entity.picture.data == null) ? null : entity.picture.data.url;
                        result.nickname = result.accountName = entity.name;
                        result.openId = entity.id;
                        // With a null callback, neither success nor error is reported.
                        if (callback != null && isValidResult(result)) {
                            callback.onSuccess(2, result);
                            return;
                        }
                    } catch (JsonSyntaxException e2) {
                        e = e2;
                        Log.e("FacebookLoginPlatform", "Cannot parse response to facebook profile", e);
                    }
                }

                if (callback != null) {
                    // A parse failure keeps its own exception; the Graph error becomes the cause
                    // only when parsing was not attempted.
                    if (e == null && response.getError() != null) {
                        e = new Exception(response.getError().toString());
                    }
                    callback.onError(2,
                        new ThirdLoginException(activity.getString(R.string.facebook_login_failed), e));
                }
            }

            @Override
            public void onCancel() {
                loginInProgress = false;
                if (callback != null) {
                    callback.onCancel(2);
                }
                // Drops any token left from this attempt, so the next login starts without a
                // session.
                if (AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                }
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("FacebookLoginPlatform", "onError: " + error);
                loginInProgress = false;
                if (callback != null) {
                    callback.onError(2,
                        new ThirdLoginException(activity.getString(R.string.facebook_login_failed), error));
                }
                // Only authorization errors clear the session; other Facebook errors leave the
                // current token in place.
                if (error instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut();
                }
            }
        });
    }

    private boolean isValidResult(LoginPlatformResult result) {
        return result != null && !TextUtils.isEmpty(result.openId);
    }

    /**
     * A second call during a login is ignored and keeps the first callback; a call after release
     * throws.
     */
    public void login(LoginPlatformCallback callback) {
        if (loginInProgress) {
            return;
        }
        if (isReleased()) {
            throw new RuntimeException("closed");
        }
        loginInProgress = true;
        this.callback = callback;
        // Clears the existing session first, so the result cannot come from a session left over
        // from before.
        loginManager.logOut();
        loginManager.logInWithReadPermissions(activity, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After release, results are dropped instead of reaching the callback.
        if (isReleased()) {
            return;
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
