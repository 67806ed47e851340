/*
 * Lets the user edit the profile bio and returns RESULT_OK to the caller once the server accepts
 * it. launch passes the current bio as the "bio" extra. onCreate puts it in the input, keeps a
 * remaining-character counter up to date and opens the keyboard. The keyboard Done action or the
 * complete button calls submitBio. submitBio sends the trimmed text through accountApi on the io
 * scheduler and handles the reply on the main thread. A reply with code 1 updates the cached
 * profile, posts AccountChangedEvent and finishes; any other reply or an error shows a failure
 * toast.
 */
package com.fendevan.account.ui.profile.bio;

import app.account.di.ApplicationComponentProvider;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendevan.account.R;
import com.fendevan.account.component.api.AccountApi;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.model.ImmutableSetUserProfileParam;
import com.fendevan.common.model.account.ImmutableProfile;
import com.fendevan.common.model.account.Profile;
import com.fendevan.vlog.base.PlainBaseActivity;
import com.fendevan.vlog.base.models.ApiResponse;

import app.permission.KeyboardUtils;
import app.permission.SimpleTextWatcher;
import app.permission.LifecycleBinder;
import app.permission.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import event.AccountChangedEvent;
import log.Logger;

public class UpdateBioActivity extends PlainBaseActivity {
    /**
     * Only the counter reads this: it shows 128 minus the current length, so 100 characters show
     * 28.
     */
    private static final int MAX_LENGTH = 128;

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.tvInputCount)
    TextView tvInputCount;

    /**
     * Package-private so UpdateBioActivityFieldInjector can assign them; submitBio and its
     * callbacks dereference them, so they must be set before any submit.
     */
    ToastHelper toaster;

    AccountManager userStore;
    AccountApi accountApi;

    private void showUpdateFailedToast() {
        toaster.showToast(R.string.frv_profile_update_failed);
    }

    /**
     * The Disposable is not used; the throws clause matches RxJava's Consumer, which lets this be
     * passed as a method reference to doOnSubscribe.
     */
    private void onUpdateStart(Disposable d) throws Exception {
        showLoading();
    }

    /**
     * bio is the trimmed text that submitBio sent, so the local copy matches what the server
     * stored. The cache, event and result are updated only when a cached profile exists.
     */
    private void onUpdateResponse(String bio, ApiResponse response) throws Exception {
        // A response code of 1 means the update succeeded
        if (response.code() == 1) {
            Profile profile = userStore.getUserInfo().profile();
            if (profile != null) {
                // copyOf plus withBio builds a new immutable profile and leaves the cached
                // instance unchanged until updateProfile replaces it.
                ImmutableProfile newProfile = ImmutableProfile.copyOf(profile).withBio(bio);
                userStore.updateProfile(newProfile);
                EventBus.getDefault().post(new AccountChangedEvent(userStore.getUserId()));
                setResultCode(RESULT_OK);
                finish();
            }
        } else {
            Logger.error(String.format("Error update profile: %1$s", response));
            showUpdateFailedToast();
        }
    }

    /**
     * Covers request and transport failures; loading is still dismissed by doFinally in submitBio.
     */
    private void onUpdateError(Throwable e) throws Exception {
        Logger.e(e, "Error update profile");
        showUpdateFailedToast();
    }

    /**
     * The caller gets the outcome in onActivityResult under requestCode; a null bio leaves the
     * input empty.
     */
    public static void launch(Activity activity, int requestCode, String bio) {
        Intent intent = new Intent(activity, UpdateBioActivity.class);
        intent.putExtra("bio", bio);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressLint("CheckResult")
    private void submitBio() {
        // Leading and trailing spaces are dropped before sending, so "  hi " is stored as "hi".
        String bio = etInput.getText().toString().trim();
        ImmutableSetUserProfileParam params = ImmutableSetUserProfileParam.builder()
                .bio(bio).build();
        // The subscribeOn and observeOn calls keep the request off the main thread but deliver
        // callbacks on it, which the view and toast calls need. doOnSubscribe shows loading when
        // the request starts, and doFinally hides it after success, error or disposal.
        accountApi.setProfile(userStore.getUserInfo().user_id(), params)
                .compose(LifecycleBinder.bind(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onUpdateStart)
                .doFinally(this::dismissLoading)
                .subscribe(resp -> onUpdateResponse(bio, resp),
                        this::onUpdateError);
    }

    private void refreshInputCount() {
        tvInputCount.setText(String.valueOf(MAX_LENGTH - etInput.getText().length()));
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // Injection runs after the base setup, which fills toaster, userStore and accountApi
        // before any submit can use them.
        ApplicationComponentProvider.INSTANCE.injectActivity(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before setText below, so loading the initial bio also passes through the
        // counter.
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshInputCount();
            }
        });
        Bundle b = getIntent().getExtras();
        etInput.setText(b != null ? b.getString("bio", null) : null);
        // Together with the unlimited max lines, this lets a long bio wrap over as many lines as
        // it needs.
        etInput.setHorizontallyScrolling(false);
        etInput.setMaxLines(Integer.MAX_VALUE);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes Done so it only submits; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitBio();
                    return true;
                }
                return false;
            }
        });

        // Sets the counter for the bio just loaded.
        refreshInputCount();
        KeyboardUtils.showKeyboard(this, etInput);
    }

    @Override
    public void finish() {
        // Hides the keyboard before the activity closes, so it is not left open over the previous
        // screen.
        KeyboardUtils.hideKeyboard(this, etInput);
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_bio;
    }

    @OnClick
    void backClicked() {
        onBackPressed();
    }

    @OnClick
    void completeClicked() {
        submitBio();
    }
}
