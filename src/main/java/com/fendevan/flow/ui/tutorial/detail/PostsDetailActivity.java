/*
 * Shows one post's video on a full-screen page reached through start(), which passes the post
 * under "posts" and, given a source view, launches with a scene transition on the name
 * IMG_TRANSITION. onCreate finishes at once without a post. Otherwise it picks a local file or the
 * stream URL for the player, attaches a cover thumbnail, rotation helper, player callbacks and
 * pull-to-dismiss handling, and starts playback directly or once the shared-element enter
 * transition ends. Link taps and long presses from the player open a chooser or copy the link, and
 * the lifecycle methods pause, resume and release the player.
 */
package com.fendevan.flow.ui.tutorial.detail;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.fendevan.common.component.account.AccountManager;
import com.fendevan.common.component.upload.MediaUploadManager;
import com.fendevan.common.ui.help.HelpVideosActivity;
import com.fendevan.common.utils.StorageUtils;
import com.fendevan.flow.component.api.VlogApi;
import com.fendevan.flow.ui.tutorial.post.LinkActionListener;
import com.fendevan.flow.ui.tutorial.post.Post;
import com.fendevan.flow.ui.tutorial.share.ShareDialogFragment;
import com.fendevan.flow.ui.tutorial.video.FrvDetailVideoPlayer;
import com.fendevan.flow.ui.tutorial.widget.PullBackLayout;
import com.fendevan.vlog.base.PlainBaseActivity;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import app.permission.DeviceHelper;
import app.permission.PermissionUtils;
import app.permission.ToastHelper;

import app.prefs.AccountPreferences;
import app.prefs.DebugPreferences;
import app.prefs.DevicePreferences;

import app.service.AppPreferences;
import app.social.SocialFeatureGate;
import org.greenrobot.eventbus.EventBus;
import app.choosedialog.ChooseDialog;
import app.base3.MustardAlertDialog;

import dagger.android.AndroidInjection;

import videomanager.VideoPlayerManager;
import animation.TransitionAdapter;
import videocallback.SimpleVideoCallback;
import logging.Logger;
import image.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class PostsDetailActivity extends PlainBaseActivity implements FrvDetailVideoPlayer.PlayerActionListener, LinkActionListener {

    @BindView(com.fendevan.flow.R.id.pullLayout)
    PullBackLayout pullLayout;

    /**
     * Injected in onViewReady; onCreate dereferences uploader, environment and preferences, so
     * injection has to happen before its body.
     */
    ToastHelper toaster;

    AccountPreferences resourceManager;

    DebugPreferences navigator;

    DevicePreferences environment;

    AccountManager account;

    SocialFeatureGate preferences;

    MediaUploadManager uploader;

    AppPreferences dataManager;

    VlogApi vlogApi;

    @BindView(com.fendevan.flow.R.id.videoPlayer)
    FrvDetailVideoPlayer videoPlayer;

    private ArrayList<Post> postList = null;
    private int postType;
    private Post post;
    /**
     * Created on the first long press and reused; every press installs a new listener, so the type
     * and url acted on are those of that press.
     */
    private ChooseDialog actionDialog;

    /**
     * Starts with its listener released so the screen does not rotate until onPrepared enables it;
     * it stays null if onCreate finished early.
     */
    private OrientationUtils orientationUtils;
    private boolean isPremium;
    private ColorDrawable backgroundDrawable;
    private boolean transitionEnabled;
    private MustardAlertDialog loadingDialog2;

    /**
     * Fixed to true, so start() picks the shared transition only by whether a view was passed.
     */
    private static boolean supportsSharedTransition() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131558463;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        AndroidInjection.inject(this);
    }

    /**
     * Option 0 runs openIntentForType for the pressed link, option 1 copies url to the clipboard
     * as plain text and shows a toast; cancel does nothing.
     */
    @Override
    public void onLinkLongPress(int type, String url, View view) {
        if (actionDialog == null) {
            actionDialog = new ChooseDialog(
                    this, getString(2131951948),
                    getString(2131951840),
                    getString(2131952988)
            );
        }
        actionDialog.setOnOperationListener(new ChooseDialog.OnOperationListener() {
            @Override
            public void onOperationSelected(int which) {
                if (which == 0) {
                    openIntentForType(type, url);
                } else if (which == 1) {
                    ClipData clip = ClipData.newPlainText("label", url);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(clip);
                    ToastHelper.from(PostsDetailActivity.this).showToast(2131951841);
                }
            }

            @Override
            public void onCancel() { }
        });
        actionDialog.show();
    }

    @Override
    public void onLinkClick(int type, String publishData, View view) {
        openIntentForType(type, publishData);
    }

    /**
     * False means the window has no shared-element enter transition and the caller must start
     * playback; otherwise playback starts in onTransitionEnd, whose listener removes itself so it
     * runs once.
     */
    private boolean setupSharedElementTransition() {
        Window w = getWindow();
        Transition t = w.getSharedElementEnterTransition();
        if (t != null) {
            t.addListener(new TransitionAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    videoPlayer.startPlayLogic();
                    transition.removeListener(this);
                }
            });
            return true;
        }
        return false;
    }

    private void dismissLoadingDialog2() {
        if (null != loadingDialog2) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Callbacks are cleared and all players released through VideoPlayerManager before leaving;
     * when isLandscape() holds, default back handling is skipped and finishWithFade runs 500 ms
     * later on the calling thread's looper.
     */
    @Override
    public void onBackPressed() {
        if (videoPlayer != null) {
            videoPlayer.setVideoAllCallBack(null);
        }
        VideoPlayerManager.releaseAll();
        if (isLandscape()) {
            new Handler().postDelayed(this::finishWithFade, 500);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each path leads to exactly one startPlayLogic call, directly or from the transition
     * listener; startPostponedEnterTransition follows postponeEnterTransition even when no
     * transition exists, so the enter transition is not left waiting.
     */
    private void startTransitionOrPlay(ImageView imageview) {
        if (transitionEnabled) {
            postponeEnterTransition();
            ViewCompat.setTransitionName(imageview, "IMG_TRANSITION");
            if (!setupSharedElementTransition()) {
                videoPlayer.startPlayLogic();
            }
            startPostponedEnterTransition();
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    private void finishWithFade() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        backgroundDrawable = new ColorDrawable(Color.BLACK);

        CommonUtil.hideNavKey(this);
        setTitle("");
        this.post = getIntent().getParcelableExtra("posts");
        postList = getIntent().getParcelableArrayListExtra("posts_list");
        transitionEnabled = getIntent().getBooleanExtra("has_shared_element_enter_transition", false);

        // An early return skips all setup below, which is why onDestroy null-checks what it
        // releases.
        if (post == null) {
            finish();
            return;
        }
        postType = post.type;

        // Local path of the uploaded result for this post's media, keyed by its internal id.
        String path = uploader.getResultUrl(post.media_internal_id);
        // Streams when the media is transcoded or the local file is missing; only an untranscoded
        // post with its file on disk plays locally.
        if (post.media_url.hasTranscoded() || !StorageUtils.fileExists(path)) {
            String sourceUrl = this.post.media_url.smooth;
            // Point the stream at the configured region host when one is set
            if (!TextUtils.isEmpty(sourceUrl)
                    && DeviceHelper.isChinaRegion(getApplicationContext())
                    && !TextUtils.isEmpty(environment.getEnvCnHost())) {
                // String.replace swaps every occurrence of the default host string, so URLs on
                // other hosts pass unchanged; outside that region, or with no host configured, the
                // URL is used as is.
                sourceUrl = sourceUrl.replace("https://api.app.example", environment.getEnvCnHost());
            }
            // The boolean is the storage-write permission check, passed with the app's temp
            // directory; the local branch passes false and no directory.
            videoPlayer.setUp(
                    sourceUrl,
                    PermissionUtils.hasPermissionsIgnoringLegacyStorage(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}),
                    new File(StorageUtils.getTempDir(getApplicationContext())),
                    ""
            );
        } else {
            videoPlayer.setUp(path, false, "");
            Logger.d("Setup with local file: %1$s", path);
        }

        videoPlayer.setVNTextListener(this);
        // This detached ImageView is both the player thumbnail and the view startTransitionOrPlay
        // names for the transition.
        ImageView imageView = new ImageView(this);
        ImageLoader.getInstance().load(post.cover_img_url)
                .withDefaults()
                .into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setOnElementClickListener(this);
        isPremium = preferences.isSocialAndroidEnabled();
        orientationUtils = new OrientationUtils(this, videoPlayer);
        orientationUtils.releaseListener();
        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        videoPlayer.getBackButton().setOnClickListener(this::onBackButtonClick);
        // Rotation is enabled only after onPrepared, so fullscreen rotation cannot start before
        // the video is ready; leaving fullscreen returns to portrait.
        videoPlayer.setVideoAllCallBack(new SimpleVideoCallback() {
            @Override
            public void onPlayError(String url, Object... objects) {
                toaster.showToast(2131953094);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                orientationUtils.backToProtVideo();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);
            }
        });
        videoPlayer.getRlRoot().setBackground(backgroundDrawable);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setDismissControlTime(1500);

        startTransitionOrPlay(imageView);

        pullLayout.setCallback(new PullBackLayout.PullCallback() {

            @Override
            public void onPullStart() {
                Logger.d("onPullStart");
            }

            @Override
            public void onPull(float progress) {
                Logger.d("onPull" + progress);
                // Progress is clamped to 1 first: 0.4 gives alpha (int)(255 * 0.6) = 153, and 1.5
                // gives 0.
                progress = Math.min(1f, progress);
                backgroundDrawable.setAlpha((int) (0xFF * (1f - progress)));
                // Only exactly 0 shows the controls and resumes; any other progress hides the top,
                // bottom and info views and pauses until the pull returns fully.
                if (progress == 0f) {
                    videoPlayer.onVideoResume();
                    videoPlayer.getBottomContainer().setAlpha(1);
                    videoPlayer.getTopContainer().setAlpha(1);
                    videoPlayer.getVideoInfoView().setAlpha(1);
                } else {
                    videoPlayer.getBottomContainer().setAlpha(0);
                    videoPlayer.getTopContainer().setAlpha(0);
                    videoPlayer.getVideoInfoView().setAlpha(0);
                    videoPlayer.onVideoPause();
                }
            }

            @Override
            public void onPullCancel() {
                Logger.d("onPullCancel");
            }

            @Override
            public void onPullComplete() {
                Logger.d("onPullComplete");
                // A completed pull takes the same path as a back press, including the landscape
                // delay.
                onBackPressed();
            }
        });
        // Binds the post info to the player 50 ms later rather than inline; playback itself was
        // already started above.
        schedulePlayback();
    }

    private void onFullscreenClick(View view) {
        orientationUtils.resolveByClick();
    }

    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    private void bindPostInfo() {
        videoPlayer.setPostInfo(post);
    }

    /**
     * 4 opens HelpVideosActivity and ignores data, 5 parses data as a URI for an ACTION_VIEW
     * chooser, 6 prefixes it with mailto: for an ACTION_SENDTO chooser; other types do nothing.
     */
    private void openIntentForType(int type, String data) {
        Uri uri;
        Intent intent;
        switch (type) {
            case 4:
                intent = new Intent(PostsDetailActivity.this, HelpVideosActivity.class);
                startActivity(intent);
                break;
            case 5:
                uri = Uri.parse(data);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(Intent.createChooser(intent, "选择浏览器"));
                break;
            case 6:
                uri = Uri.parse("mailto:" + data);
                intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(Intent.createChooser(intent, "选择邮箱"));
                break;
            default:
                break;
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed; bindPostInfo does not check again when
     * it runs.
     */
    private void schedulePlayback() {
        if (!isDestroyed() && !isFinishing()) {
            videoPlayer.postDelayed(this::bindPostInfo, 50);
        }
    }

    public static void start(
            Activity activity, View sharedElement,
            Post post
    ) {
        final Intent intent = new Intent(activity, PostsDetailActivity.class);
        intent.putExtra("posts", post);

        // The extra flag lets onCreate know to postpone the enter transition for the named view.
        if (supportsSharedTransition() && sharedElement != null) {
            intent.putExtra("has_shared_element_enter_transition", true);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity, new Pair<View, String>(sharedElement, "IMG_TRANSITION"));
            ContextCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
            // Without a shared view the launch uses the appcompat fade pair, the same one
            // finishWithFade uses on exit.
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    /**
     * Dismisses the dialog before super.onDestroy, then unregisters from the default EventBus,
     * releases the player and drops the rotation listener.
     */
    @Override
    public void onDestroy() {
        dismissLoadingDialog2();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != videoPlayer) {
            videoPlayer.release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != videoPlayer) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != videoPlayer) {
            videoPlayer.onVideoResume();
        }
    }

    /**
     * Each call builds a new fragment for the current post and shows it under the tag "share".
     */
    @Override
    public void showShare() {
        shareDialog = ShareDialogFragment.newInstance(post);
        shareDialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void onSecondaryAction() {
    }

    private ShareDialogFragment shareDialog;
}
