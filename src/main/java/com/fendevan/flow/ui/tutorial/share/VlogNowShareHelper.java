/*
 * Sends an image or a link to one of several share targets, picked by an integer id, and reports
 * the outcome through toasts and an optional ShareCallback. shareImage and shareLink store the
 * content and the id, then dispatchShare routes to one provider per target. For image content, the
 * file is loaded on an IO thread. For link content, a thumbnail is encoded to JPEG bytes on an IO
 * thread. In both cases the result is handed back on the main thread to a platform-specific share
 * method or error handler. Platform helpers are created on first use and cached. WeChat results
 * arrive as EventBus events, so release() must be called to unregister, and onActivityResult must
 * be forwarded for the Facebook and Weibo helpers to see their results.
 */
package com.fendevan.flow.ui.tutorial.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.fendevan.flow.App;
import com.fendevan.flow.R;
import com.sina.weibo.sdk.common.UiError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.MediaApplication;
import com.facebook.share.Sharer;
import image.ImageLoader;
import log.Logger;
import app.logging.LogManager;
import app.media2.BitmapUtils;
import share2.ImageShareContent;
import share2.MaybeValue;
import share2.ShareContent;
import share2.ShareDialogHelper;
import share2.TextShareContent;
import app.permission.ToastHelper;
import app.share.TweetShareHelper;
import app.util2.AppUtils;
import app.share.WeiboShare;

/**
 * Turns off the lint check for ignored Rx results, such as the unused return value of subscribe in
 * shareViaPackage.
 */
@SuppressLint("CheckResult")
public class VlogNowShareHelper {

    private static final String TAG = "VlogNowShareHelper";

    /**
     * Holds the image and thumbnail load subscriptions so that release() can cancel them; once
     * disposed, RxJava disposes any disposable added later straight away.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built from the application instance in init(), so showing a toast does not depend on the
     * fragment being attached.
     */
    private ToastHelper toaster;

    /**
     * Null until the first Facebook share; onActivityResult forwards results only once it exists.
     */
    private ShareDialogHelper facebookShare;
    /**
     * Null until the first Twitter share; cached afterwards.
     */
    private TweetShareHelper localShare;
    /**
     * Null until the first Weibo share; onActivityResult passes result data to it only once it
     * exists.
     */
    private WeiboShare weiboShare;
    /**
     * Null until the first WeChat share; it is shared by the session target and the moments
     * target.
     */
    private WeChatShareHelper weChatShare;

    /**
     * May be null; every notification below checks it first.
     */
    private ShareCallback callback;
    /**
     * Preferred over the fragment whenever it is non-null; the constructor leaves it null, so host
     * lookups fall through to the fragment.
     */
    @Nullable
    private Activity activity;
    @Nullable
    private Fragment fragment;

    /**
     * Target id of the latest request: 0 Facebook, 1 Twitter, 2 WeChat session, 3 WeChat moments,
     * 4 Weibo, 5 system chooser, 6 Instagram, 7 YouTube.
     */
    private int shareType;

    /**
     * Replaced by each shareImage or shareLink call. The async paths copy the cast content or its
     * url into locals, so a later request does not change a load that is already running.
     */
    private ShareContent shareContent;

    /**
     * Registering with EventBus happens here through init(), so the owner must call release() to
     * unregister.
     */
    public VlogNowShareHelper(@NonNull Fragment fragment) {
        this.fragment = fragment;
        init();
    }

    @Nullable
    private Activity getHostActivity() {
        Activity a = activity;
        // Returns null while the fragment is not attached to an activity.
        return a != null ? a : fragment.getActivity();
    }

    /**
     * Provide a context attached to the host.
     * Only when Activity or Fragment is attached the return value will not be null.
     */
    @Nullable
    private Context getHostContext() {
        Context c = activity;
        // An Activity is itself a Context, so the same field serves both lookups.
        return c != null ? c : fragment.getContext();
    }

    @MainThread
    private ShareDialogHelper getFacebookHelper() {
        // Built only once; the callback below reports target id 0 for every success and cancel.
        if (facebookShare == null) {
            FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result shareResult) {
                    Logger.d("onSuccess facebook: %1$s", shareResult);
                    toaster.showToast(R.string.share_success);
                    if (VlogNowShareHelper.this.callback != null) {
                        VlogNowShareHelper.this.callback.onSuccess(0);
                    }
                }

                @Override
                public void onCancel() {
                    Logger.d("onCancel facebook");
                    toaster.showToast(R.string.share_cancel);
                    if (VlogNowShareHelper.this.callback != null) {
                        VlogNowShareHelper.this.callback.onCancel(0);
                    }
                }

                @Override
                public void onError(FacebookException e) {
                    toaster.showToast(ShareDialogHelper.getErrorMessageResId(e));
                    LogManager.getInstance().getLogger("VlogNowShareHelper").error("Facebook share error: ", e);
                    if (VlogNowShareHelper.this.callback != null) {
                        VlogNowShareHelper.this.callback.onError(e);
                    }
                }
            };
            // The helper binds to whichever host exists on the first call, and later calls reuse
            // that binding.
            Activity a = activity;
            if (a != null) {
                facebookShare = new ShareDialogHelper(a, callback);
            } else {
                facebookShare = new ShareDialogHelper(fragment, callback);
            }
        }

        return facebookShare;
    }

    @NonNull
    private Single<Intent> createShareIntent() {
        // The intent is built when this method runs, because Single.just takes a ready value; the
        // Single only re-emits it.
        return Single.just(shareContent.createIntent(getHostContext()));
    }

    @Nullable
    private String getStringRes(@StringRes int resId) {
        // Needs an attached host: getHostContext() returns null otherwise, and the call would then
        // throw NullPointerException.
        return getHostContext().getString(resId);
    }

    @NonNull
    private String getStringFormatted(@StringRes int resId, Object... args) {
        // The args are substituted into the resource's format string, for example an app label
        // into sharing_install_app.
        return getHostContext().getString(resId, args);
    }

    @Nullable
    private ComponentName getComponentName(int shareTargetId) {
        // Gives the explicit activity that startShareActivity tries first for an installed app.
        // Ids 2, 3 and 5, and any unknown id, get null, which skips straight to the
        // package-restricted launch.
        switch (shareTargetId) {
            // Facebook
            case 0:
                return new ComponentName(
                        "com.facebook.katana",
                        "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"
                );
            // Twitter
            case 1:
                return new ComponentName(
                        "com.twitter.android",
                        "com.twitter.composer.ComposerShareActivity"
                );
            // Weibo
            case 4:
                return new ComponentName(
                        "com.sina.weibo",
                        "com.sina.weibo.composerinde.ComposerDispatchActivity"
                );
            // YouTube
            case 7:
                return new ComponentName(
                        "com.google.android.youtube",
                        "com.google.android.youtube.UploadIntentHandlingActivity"
                );
            // Instagram
            case 6:
                return new ComponentName(
                        "com.instagram.android",
                        "com.instagram.android.activity.ShareHandlerActivity"
                );
        }
        return null;
    }

    @Nullable
    private String getAppLabel(int shareTargetId) {
        // Supplies the app name used in the install prompt; only ids 0, 1, 6 and 7 have a label.
        switch (shareTargetId) {
            case 0:
                return getStringRes(R.string.label_facebook);
            case 1:
                return getStringRes(R.string.label_twitter);
            case 7:
                return getStringRes(R.string.label_youtube);
            case 6:
                return getStringRes(R.string.label_instagram);
        }
        return null;
    }

    @Nullable
    private String getPackageName(int shareTargetId) {
        // Used both for the installed check and for the package-restricted fallback launch; ids 2,
        // 3 and 5 have no package.
        switch (shareTargetId) {
            case 0:
                return "com.facebook.katana";
            case 6:
                return "com.instagram.android";
            case 1:
                return "com.twitter.android";
            case 4:
                return "com.sina.weibo";
            case 7:
                return "com.google.android.youtube";
        }
        return null;
    }

    //region share implementations

    @MainThread
    private TweetShareHelper getLocalShare() {
        if (localShare == null) {
            // Bound to the host context at the time of the first Twitter share.
            localShare = new TweetShareHelper(getHostContext());
        }
        return localShare;
    }

    @MainThread
    private WeiboShare getWeiboShare() {
        if (weiboShare == null) {
            // The listener maps Weibo events onto the callback: onShareDone becomes onStart, and
            // success and cancel report id 4.
            weiboShare = new WeiboShare(getHostActivity(), new WeiboShare.ShareListener() {

                @Override
                public void onShareDone() {
                    if (callback != null) {
                        callback.onStart();
                    }
                }

                @Override
                public void onComplete() {
                    Logger.d("onWbShareSuccess");
                    toaster.showToast(R.string.share_success);
                    if (callback != null) {
                        callback.onSuccess(4);
                    }
                }

                @Override
                public void onCancel() {
                    Logger.d("onWbShareCancel");
                    toaster.showToast(R.string.share_cancel);
                    if (callback != null) {
                        callback.onCancel(4);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    Logger.d("onWbShareFail");
                    showShareError();
                    if (callback != null) {
                        // Passes null, so the callback gets no cause for Weibo failures.
                        callback.onError(null);
                    }
                }
            });
        }
        return weiboShare;
    }

    @MainThread
    private WeChatShareHelper getWeChatShare() {
        if (weChatShare == null) {
            // The listener fires each time WeChatShareHelper sends a request, and turns it into
            // callback.onDismiss().
            weChatShare = new WeChatShareHelper(getHostContext(), App.Companion.getInstance().getWxApi(), () -> notifyDismissed());
        }
        return weChatShare;
    }

    //endregion

    //region util methods

    private void showShareError() {
        toaster.showToast(R.string.share_error);
    }

    private void init() {
        toaster = ToastHelper.from(MediaApplication.getInstance2());
        // Registering here is what lets onWxShareResultEvent receive results posted by
        // WeChatShareHelper.
        EventBus.getDefault().register(this);
    }

    private void notifyDismissed() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    //endregion

    //region operate multimedia

    private void loadThumbnail(String thumbnailUrl, ObservableEmitter<MaybeValue<ThumbnailData>> emitter) throws Exception {
        // Runs on the IO thread through loadThumbnailObservable. A detached host ends the stream
        // with an error instead of a value.
        Context ctx = getHostContext();
        if (ctx == null) {
            emitter.onError(new IllegalStateException("Context is null!!!"));
            return;
        }

        boolean fromFile = false;
        byte[] thumbData = null;
        try {
            // Any Throwable from loading or encoding is only logged, leaving thumbData null so
            // that the placeholder path below runs.
            Bitmap bmp = ImageLoader.getInstance().loadBitmap(ctx, thumbnailUrl, 150, 150);
            thumbData = BitmapUtils.toJpegBytes(bmp, 32 * 1024);
        } catch (Throwable t) {
            Logger.e(t, "Error load thumbnail");
        }
        // When the url fails, the bundled sharing_no_photo drawable is encoded instead and
        // fromFile stays false. So fromFile is true only when the bytes came from thumbnailUrl.
        if (thumbData == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.sharing_no_photo);
            thumbData = BitmapUtils.toJpegBytes(bitmap, 32 * 1024);
        } else {
            fromFile = true;
        }

        // Emits one value and never calls onComplete; the subscribers act on onNext alone.
        emitter.onNext(new MaybeValue<>(new ThumbnailData(thumbData, fromFile)));
    }

    private void loadImage(String imagePath, ObservableEmitter<File> emitter) throws Exception {
        // A null file becomes an error, which routes the stream to the target's error handler
        // instead of its share method.
        File f = ImageLoader.getInstance().loadFile(getHostContext(), imagePath);
        if (f != null) {
            emitter.onNext(f);
        } else {
            emitter.onError(new Exception("fail to load image"));
        }
    }

    private void shareToFacebook(File file) throws Exception {
        // The Facebook image share hands the local file path and the template message to
        // onLinkShared.
        getFacebookHelper().onLinkShared(file.getPath(), getStringRes(R.string.share_message_template));
    }

    /**
     * Like most handlers here, it passes null to onError, so the cause in e does not reach the
     * callback.
     */
    private void handleFacebookError(Throwable e) throws Exception {
        toaster.showToast(R.string.share_error);
        if (callback != null) {
            callback.onError(null);
        }
    }

    private void shareLocal(File file) throws Exception {
        // onSaved is reported as soon as the helper has been called, without waiting for any
        // result from it.
        getLocalShare().onResult(file.getPath(), getStringRes(R.string.share_message_template));
        if (callback != null) {
            callback.onSaved();
        }
    }

    private void handleLocalError(Throwable e) throws Exception {
        toaster.showToast(R.string.share_error);
        if (callback != null) {
            callback.onError(null);
        }
    }

    private void shareWeChatImage(File file) throws Exception {
        // Scene 0 is the chat session; shareWeChatMomentsImage uses scene 1.
        getWeChatShare().shareImage(file.getPath(), 0);
    }

    private void handleWeChatImageError(Throwable e) throws Exception {
        if (callback != null) {
            callback.onError(null);
        }
        toaster.showToast(R.string.share_error);
    }

    /**
     * A non-empty recipient is used as the description; otherwise a fixed moments string is used.
     * A non-empty subject switches to a mini-program share with subject as its path. Both that
     * path and the link path send to scene 0, the chat session.
     */
    private void shareWeChatLink(TextShareContent content, Context context, MaybeValue<ThumbnailData> thumbnailDataMaybeValue) throws Exception {
        String text = content.getText(getHostContext());
        String description = !TextUtils.isEmpty(content.recipient)
                ? content.recipient
                : context.getString(R.string.share_content_in_wechat_moment);
        // An empty MaybeValue becomes null thumbnail bytes rather than an error.
        byte[] thumbData = thumbnailDataMaybeValue.isEmpty() ? null : thumbnailDataMaybeValue.get().bytes;
        if (TextUtils.isEmpty(content.subject)) {
            getWeChatShare().shareLink(content.appName, text, description, thumbData, 0);
        } else {
            getWeChatShare().shareMiniProgram(content.subject, text, description, content.appName, thumbData);
        }
    }

    private void handleWeChatLinkError(Throwable e) throws Exception {
        // Unlike most handlers here, this one logs the failure and passes the actual throwable to
        // the callback.
        Log.e(TAG, "Fail to share to WeChat", e);
        if (callback != null) {
            callback.onError(e);
        }
        toaster.showToast(R.string.share_error);
    }

    private void shareWeChatMomentsImage(File file) throws Exception {
        getWeChatShare().shareImage(file.getPath(), 1);
    }

    private void handleWeChatMomentsImageError(Throwable e) throws Exception {
        if (callback != null) {
            callback.onError(null);
        }
        toaster.showToast(R.string.share_error);
    }

    private void shareWeChatMomentsLink(TextShareContent content, MaybeValue<ThumbnailData> thumbnailDataMaybeValue) throws Exception {
        String text = content.getText(getHostContext());
        byte[] thumbData = thumbnailDataMaybeValue.isEmpty() ? null : thumbnailDataMaybeValue.get().bytes;
        // Here no description is supplied: WeChatShareHelper derives it from the first argument,
        // and the message goes to scene 1.
        getWeChatShare().shareLinkWithAutoDescription(content.appName, text, thumbData, 1);
    }

    private void handleWeChatMomentsLinkError(Throwable e) throws Exception {
        if (callback != null) {
            callback.onError(e);
        }
        showShareError();
    }

    private void shareWeibo(File file) throws Exception {
        getWeiboShare().shareImage(file.getPath(), getStringRes(R.string.share_message_template));
    }

    private void handleWeiboError(Throwable e) throws Exception {
        toaster.showToast(R.string.share_error);
        if (callback != null) {
            callback.onError(null);
        }
    }

    private void shareWeiboWithThumb(TextShareContent content, MaybeValue<ThumbnailData> thumbnailDataMaybeValue) throws Exception {
        // Weibo uses getDescription, whereas the WeChat paths use getText.
        String text = content.getDescription(getHostContext());
        // With no thumbnail value, only an error toast is shown and the callback is not notified.
        if (thumbnailDataMaybeValue.isEmpty()) {
            showShareError();
        } else {
            // fromFile is passed through so the Weibo helper can tell a downloaded thumbnail from
            // the placeholder.
            getWeiboShare().shareWebpage(content.appName, thumbnailDataMaybeValue.get().bytes, text, thumbnailDataMaybeValue.get().fromFile);
        }
    }

    private void handleWeiboWithThumbError(Throwable e) throws Exception {
        if (callback != null) {
            callback.onError(e);
        }
        showShareError();
    }

    private void launchShareIntent(int shareTargetId, Intent intent) throws Exception {
        if (callback != null) {
            // onLaunched is reported before any launch is attempted.
            callback.onLaunched();
        }
        startShareActivity(intent, shareTargetId);
    }

    private void handleLaunchError(Throwable e) throws Exception {
        if (callback != null) {
            callback.onError(null);
        }
        toaster.showToast(R.string.share_error);
    }

    private Observable<File> loadImageObservable(String imageUrl) {
        // subscribeOn moves loadImage to the IO thread. An exception thrown inside
        // Observable.create is delivered to onError, which reaches the target's error handler.
        return Observable.create(
                (ObservableOnSubscribe<File>) emitter -> VlogNowShareHelper.this.loadImage(imageUrl, emitter)
        ).subscribeOn(Schedulers.io());
    }

    private Observable<MaybeValue<ThumbnailData>> loadThumbnailObservable(String thumbnailUrl) {
        return Observable.create(
                (ObservableOnSubscribe<MaybeValue<ThumbnailData>>) emitter -> VlogNowShareHelper.this.loadThumbnail(thumbnailUrl, emitter)
        ).subscribeOn(Schedulers.io());
    }

    //endregion

    //region share providers

    private void shareFacebookContent() {
        // Image content is loaded as a file first. Link content goes straight to shareLink, and
        // the cast in the else branch assumes any non-image content is a TextShareContent.
        if (shareContent instanceof ImageShareContent) {
            ImageShareContent imageShareContent = (ImageShareContent) shareContent;
            addDisposable(loadImageObservable(imageShareContent.imageUrl)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::shareToFacebook, this::handleFacebookError));
        } else {
            TextShareContent textShareContent = (TextShareContent) shareContent;
            getFacebookHelper().shareLink(textShareContent.appName);
        }
    }

    private void startShareActivity(Intent intent, int shareTargetId) {
        // 5: other apps, picked through the system chooser
        if (shareTargetId == 5) {
            startChooser(intent);
        } else {
            String pkg = getPackageName(shareTargetId);
            boolean startActivitySucceeded = false;
            // A null or empty package and an app that is not installed are handled the same way,
            // by the install prompt in the else branch.
            if (!TextUtils.isEmpty(pkg) && AppUtils.INSTANCE.isPackageInstalled(getHostContext(), pkg)) {
                ComponentName cn = getComponentName(shareTargetId);
                if (cn != null) {
                    try {
                        // First attempt: an explicit component. If that activity no longer exists,
                        // startActivity throws, and the package-only retry below runs.
                        intent.setComponent(cn);
                        getHostContext().startActivity(intent);
                        if (callback != null) {
                            callback.onLaunched();
                        }
                        startActivitySucceeded = true;
                    } catch (Exception ignored) {
                    }
                }
                if (!startActivitySucceeded) {
                    // Clearing the component lets Android resolve any matching activity inside
                    // pkg. For example, id 6 retries within the Instagram package.
                    intent.setComponent(null);
                    intent.setPackage(pkg);
                    try {
                        getHostContext().startActivity(intent);
                        if (callback != null) {
                            callback.onLaunched();
                        }
                        startActivitySucceeded = true;
                    } catch (Exception ignored) {
                        // The package restriction is cleared so that the chooser below can offer
                        // every app that handles the intent.
                        intent.setPackage(null);
                    }
                }
                // start chooser
                if (!startActivitySucceeded) {
                    // Reached only when both targeted launches threw; the user is told a default
                    // share is used.
                    toaster.showToast(R.string.share_using_default);
                    startChooser(intent);
                }
            } else {
                String appName = getAppLabel(shareTargetId);
                // No activity is started in this case; for id 4 the label is null.
                toaster.showToast(getStringFormatted(R.string.sharing_install_app, appName));
            }
        }
    }

    private void shareLocalContent() {
        if (shareContent instanceof ImageShareContent) {
            ImageShareContent content = (ImageShareContent) shareContent;
            addDisposable(loadImageObservable(content.imageUrl)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::shareLocal, this::handleLocalError));
        } else {
            TextShareContent textShareContent = (TextShareContent) shareContent;
            // The Twitter text share also reports onSaved right after handing off to
            // TweetShareHelper.
            String text = textShareContent.getText(getHostContext());
            getLocalShare().share(textShareContent.appName, text, textShareContent.url);
            if (callback != null) {
                callback.onSaved();
            }
        }
    }

    private void shareWeChatSessionContent() {
        // Captured at dispatch time and used later, on the main thread, for the fallback
        // description in shareWeChatLink.
        Context context = getHostContext();
        if (shareContent instanceof ImageShareContent) {
            ImageShareContent content = (ImageShareContent) shareContent;
            addDisposable(loadImageObservable(content.imageUrl)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::shareWeChatImage, this::handleWeChatImageError));
        } else if (shareContent instanceof TextShareContent) {
            TextShareContent content = (TextShareContent) shareContent;
            // The thumbnail is loaded from content.url; a failure there still yields placeholder
            // bytes, not an error.
            addDisposable(loadThumbnailObservable(content.url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> shareWeChatLink(content, context, t), this::handleWeChatLinkError));
        }
    }

    private void shareWeChatTimelineContent() {
        if (shareContent instanceof ImageShareContent) {
            ImageShareContent content = (ImageShareContent) shareContent;
            addDisposable(loadImageObservable(content.imageUrl)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::shareWeChatMomentsImage, this::handleWeChatMomentsImageError));
        } else if (shareContent instanceof TextShareContent) {
            TextShareContent content = (TextShareContent) shareContent;
            addDisposable(loadThumbnailObservable(content.url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> shareWeChatMomentsLink(content, t), this::handleWeChatMomentsLinkError));
        }
    }

    private void shareWeiboContent() {
        if (shareContent instanceof ImageShareContent) {
            ImageShareContent content = (ImageShareContent) shareContent;
            addDisposable(loadImageObservable(content.imageUrl)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::shareWeibo, this::handleWeiboError));
        } else if (shareContent instanceof TextShareContent) {
            TextShareContent content = (TextShareContent) shareContent;
            // Weibo link shares need thumbnail bytes, so they go through the same thumbnail loader
            // as WeChat.
            addDisposable(loadThumbnailObservable(content.url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> shareWeiboWithThumb(content, t), this::handleWeiboWithThumbError));
        }
    }

    private void shareViaPackage(int shareTargetId) {
        // Unlike the providers above, this subscription is not added to disposables.
        createShareIntent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> launchShareIntent(shareTargetId, intent), this::handleLaunchError);
    }

    //endregion

    //region thumbnail data

    private static class ThumbnailData {

        /**
         * JPEG bytes from loadThumbnail; fromFile is true when they came from the url and false
         * for the placeholder.
         */
        public byte[] bytes;
        public boolean fromFile;

        public ThumbnailData(byte[] bytes, boolean fromFile) {
            this.bytes = bytes;
            this.fromFile = fromFile;
        }
    }

    //endregion

    //region core

    private void addDisposable(Disposable d) {
        disposables.add(d);
    }

    private void dispatchShare() {
        // A null shareContent ends dispatch, and ids outside 0 to 7 match no case and do nothing.
        if (shareContent == null) {
            return;
        }
        switch (shareType) {
            // Facebook
            case 0:
                shareFacebookContent();
                break;
            // Twitter
            case 1:
                shareLocalContent();
                break;
            // WeChat session
            case 2:
                shareWeChatSessionContent();
                break;
            // WeChat moments
            case 3:
                shareWeChatTimelineContent();
                break;
            // Weibo
            case 4:
                shareWeiboContent();
                break;
            // other apps, Instagram, YouTube
            case 5:
            case 6:
            case 7:
                shareViaPackage(shareType);
                break;
        }
    }

    private void startChooser(Intent intent) {
        // If startActivity throws, onLaunched is not reached and the exception leaves this method.
        getHostContext().startActivity(Intent.createChooser(intent, getStringRes(R.string.share_image_file_dialog_title)));
        if (callback != null) {
            callback.onLaunched();
        }
    }

    public boolean canShare(int shareTargetId) {
        // Ids 2 and 3 need WeChat installed, and id 8 is refused. Any id not listed, such as 0, 1,
        // 4 or 5, falls through to true.
        switch (shareTargetId) {
            // YouTube, Instagram
            case 7:
            case 6: {
                String pkg = getPackageName(shareTargetId);
                // For YouTube and Instagram, the install prompt appears only when the package is
                // missing.
                if (!AppUtils.INSTANCE.isPackageInstalled(getHostContext(), pkg)) {
                    String appName = getAppLabel(shareTargetId);
                    toaster.showToast(getStringFormatted(R.string.sharing_install_app, appName));
                }
                return false;
            }
            case 8:
                return false;
            // WeChat session, WeChat moments
            case 2:
            case 3: {
                // When WeChat is installed, control falls out of the switch to return true.
                if (!App.Companion.getInstance().getWxApi().isWXAppInstalled()) {
                    toaster.showToast(R.string.sharing_install_wechat);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Release the disposables and event bus
     */
    public void release() {
        // Disposing cancels pending loads, so their handlers do not run after release.
        // Unregistering stops WeChat result events from reaching this object.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forward activity result to the share helpers
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only helpers that have already been created receive the result.
        if (facebookShare != null) {
            facebookShare.onActivityResult(requestCode, resultCode, data);
        }
        if (weiboShare != null) {
            weiboShare.handleResult(data);
        }
    }

    //endregion

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxShareResultEvent(WeChatShareHelper.WeChatShareResult event) {
        // Codes: 2 means error (WeChatShareHelper posts it on local failures), 1 means success,
        // and 3 means cancel; any other code is ignored. Success and cancel report id 3 even for
        // session shares.
        if (event.resultCode == 2) {
            showShareError();
            if (callback != null) {
                callback.onError(null);
            }
        } else if (event.resultCode == 1) {
            toaster.showToast(R.string.share_success);
            if (callback != null) {
                callback.onSuccess(3);
            }
        } else if (event.resultCode == 3) {
            toaster.showToast(R.string.share_cancel);
            if (callback != null) {
                callback.onCancel(3);
            }
        }
    }

    @MainThread
    public void shareImage(String imagePath, int shareTargetId) {
        // Each call replaces the previous content and target before dispatching.
        shareContent = new ImageShareContent(imagePath);
        shareType = shareTargetId;
        dispatchShare();
    }

    @MainThread
    public void shareLink(String url, String title, String description, String thumbnailUrl, int shareTargetId, String content, String miniProgramId) {
        shareContent = new TextShareContent(url, title, description, thumbnailUrl, content, miniProgramId);
        shareType = shareTargetId;
        dispatchShare();
    }

    /**
     * Share lifecycle notifications; the target ids passed to onSuccess and onCancel match the ids
     * used by shareImage and shareLink.
     */
    public interface ShareCallback {

        void onStart();

        void onSuccess(int shareTargetId);

        void onCancel(int shareTargetId);

        void onError(@Nullable Throwable t);

        void onLaunched();

        void onSaved();

        void onDismiss();
    }
}
