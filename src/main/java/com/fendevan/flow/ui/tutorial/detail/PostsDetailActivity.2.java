/*
 * Plays one post's video on a full-screen detail page. start() puts the post in an Intent under
 * "posts" and, when a source view is given, launches with a scene transition that pairs that view
 * with the name IMG_TRANSITION. onCreate reads the post back and finishes at once if it is absent.
 * Otherwise it sets the player up from a local file or the stream URL, wires the thumbnail,
 * rotation helper, callbacks and pull-to-dismiss, then starts playback directly or when the
 * shared-element enter transition ends. Lifecycle methods pause, resume and release the player,
 * and the player's link and share callbacks open choosers, copy text or show the share dialog.
 */
package com.fendevan.flow.ui.tutorial.detail;

import app.media.MultiMediaUploadManager;

import app.util.ComposedActivity;

import tracking.PageTracker;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.fendevan.common.utils.FileStorageUtils;
import com.fendevan.flow.component.api.VlogApi;
import com.fendevan.flow.ui.tutorial.post.Post;
import com.fendevan.flow.ui.tutorial.post.VNTextListener;
import com.fendevan.flow.ui.tutorial.share.ShareDialogFragment;
import com.fendevan.flow.ui.tutorial.video.FrvDetailVideoPlayer;
import com.fendevan.flow.ui.tutorial.widget.PullBackLayout;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import app.account.UserSession;

import dagger.android.AndroidInjection;

import java.io.File;
import java.util.ArrayList;

import app.anim.ConnectivityUtils;
import app.anim.PermissionHelper;
import app.anim.ToastHelper;

import app.base3.MustardAlertDialog;

import app.dialog3.OperationChooserDialog;

import app.help.HelpVideosBaseActivity;

import image.ImageLoader;

import player.VideoCallbackAdapter;

import app.preference.DebugPreference;
import app.preference.DevicePreference;
import app.preference.Tracker;

import app.prefs.AppPrefs;

import app.share2.SocialGate;

import transition.TransitionListenerAdapter;

import logging.Logger;

import Ph.c_2;

/**
 * 动态详情Activity
 */

public class PostsDetailActivity extends ComposedActivity implements FrvDetailVideoPlayer.OnElementClickListener, VNTextListener {
    /**
     * Filled through AndroidInjection in onPreCreate; onCreate dereferences apiConfig, configStore
     * and mediaPathResolver, so injection has to have run before its body.
     */
    DevicePreference apiConfig;
    SocialGate configStore;
    MultiMediaUploadManager mediaPathResolver;
    @BindView(2131363721)
    PullBackLayout pullLayout;
    /**
     * Comes from the "posts" extra; when it is null onCreate finishes before any setup, so the
     * methods wired there run only with a post present.
     */
    @Nullable
    private Post post;
    @Nullable
    private ArrayList<Post> postList = null;
    private int mediaType;
    private ColorDrawable backgroundDrawable;
    private boolean isAutoPlayEnabled;
    private boolean hasSharedElementEnter;
    @BindView(2131365042)
    FrvDetailVideoPlayer videoPlayer;
    ToastHelper toaster;
    VlogApi vlogApi;
    UserSession postRepository;
    AppPrefs eventTracker;
    DebugPreference analyticsTracker;
    Tracker navigator;
    @SuppressWarnings("unused")
    private ShareDialogFragment shareDialog;
    /**
     * Created in onCreate with its listener released, so rotation stays off until onPrepared
     * enables it; it stays null if onCreate finished early.
     */
    private OrientationUtils orientationUtils;
    /**
     * Built on the first showShareMenu and reused; each call installs a new listener, so the
     * action and content of that call are the ones acted on.
     */
    private OperationChooserDialog actionSheet;
    private MustardAlertDialog loadingDialog4;

    /**
     * 外部启动图片查看影片
     *
     * @param orginPost 影片信息
     */
    public static void start(final Activity context, @Nullable View mask, Post orginPost) {
        Intent i = new Intent(context, PostsDetailActivity.class);
        i.putExtra("posts", orginPost);
        // isSharedElementSupported() is fixed to true, so only a null mask selects the plain
        // launch; the extra flag tells onCreate that a transition is coming.
        if (isSharedElementSupported() && mask != null) {
            i.putExtra("has_shared_element_enter_transition", true);
            ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                    new Pair<>(mask, "IMG_TRANSITION")
            );
            ContextCompat.startActivity(context,
                    i,
                    option.toBundle());
        } else {
            context.startActivity(i);
            context.overridePendingTransition(2130772036, 2130771969);
        }
    }

    /**
     * 是否使用共享元素转场
     */
    private static boolean isSharedElementSupported() {
        return true;
    }

    /**
     * AndroidInjection fills the injected fields here; onCreate uses them, so this has to run
     * first.
     */
    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        AndroidInjection.inject(this);
    }

    @Override
    public int getLayoutId() {
        return 2131558474;
    }

    /**
     * Handle SharedElement transition, return true if setup is going to be done
     */
    private boolean setupSharedElementTransition() {
        // Returns false when the window has no shared-element enter transition, which leaves
        // animateEnter to start playback itself; otherwise playback waits for onTransitionEnd, and
        // the listener removes itself so it fires only once.
        Transition enter = getWindow().getSharedElementEnterTransition();
        if (enter != null) {
            enter.addListener(new TransitionListenerAdapter() {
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


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundDrawable = new ColorDrawable(Color.BLACK);
        CommonUtil.hideNavKey(this);
        setTitle("");

        //取出post和post列表
        post = getIntent().getParcelableExtra("posts");
        postList = getIntent().getParcelableArrayListExtra("posts_list");
        //入场转场动画
        hasSharedElementEnter = getIntent().getBooleanExtra("has_shared_element_enter_transition", false);
        //判断传过来的post参数是否存在
        if (post == null) {
            // Returning here also skips every listener and callback registration below, which is
            // why onDestroy null-checks what it releases.
            finish();
            return;
        }
        mediaType = post.type;
        // Local path of this post's uploaded media, looked up by its internal id; it is used only
        // if the file exists and the media is not transcoded.
        String localFilePath = mediaPathResolver.getFileUrl(post.media_internal_id);
        // 未转码且本地文件存在时播放本地文件
        if (!this.post.media_url.hasTranscoded() && FileStorageUtils.fileExists(localFilePath)) {
            videoPlayer.setUp(localFilePath, false, "");
            Logger.d("Setup with local file: %1$s", localFilePath);
        } else {
            // When smoothUrl is empty, the network is down or no media host is configured, the URL
            // goes to the player unchanged.
            String smoothUrl = post.media_url.smooth;
            // 网络可用且配置了替换地址时，改用该地址
            if (!TextUtils.isEmpty(smoothUrl)
                    && ConnectivityUtils.isNetworkAvailable(getApplicationContext())
                    && !TextUtils.isEmpty(apiConfig.getMediaHost())) {
                // String.replace swaps every occurrence of the default host string for the
                // configured host, so a URL on any other host comes through as it was.
                smoothUrl = smoothUrl.replace("https://api.clipstudio.example", apiConfig.getMediaHost());
            }
            videoPlayer.setUp(smoothUrl, PermissionHelper.checkPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}), new File(FileStorageUtils.getTempDir(getApplicationContext())), "");
        }
        videoPlayer.setVNTextListener(this);
        ImageView imageView = new ImageView(this);
        // The cover goes into a detached ImageView that serves as the player's thumbnail and as
        // the view animateEnter names for the transition.
        ImageLoader.getInstance().load(post.cover_img_url).withDefaults().into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setOnElementClickListener(this);

        isAutoPlayEnabled = configStore.isSocialEnabled();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.releaseListener();
        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        videoPlayer.getBackButton().setOnClickListener(this::onBackClick);

        // Rotation is enabled only from onPrepared, so the page cannot turn into landscape
        // fullscreen before the video is ready; a play error only shows a toast and leaves the
        // page open.
        videoPlayer.setVideoAllCallBack(new VideoCallbackAdapter() {
            @Override
            public void onPlayError(String url, Object... objects) {
                toaster.show(2132019256);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                //返回竖屏
                orientationUtils.backToProtVideo();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //可横屏全屏
                orientationUtils.setEnable(true);
            }
        });
        videoPlayer.getRlRoot().setBackground(backgroundDrawable);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setDismissControlTime(1500);
        animateEnter(imageView);
        pullLayout.setCallback(new PullBackLayout.Callback() {
            @Override
            public void onPullCancel() {
                Logger.d("onPullCancel");
            }

            @Override
            public void onPullComplete() {
                Logger.d("onPullComplete");
                PostsDetailActivity.this.onBackPressed();
            }

            @Override
            public void onPullStart() {
                Logger.d("onPullStart");
            }

            @Override
            public void onPull(float percent) {
                Logger.d("onPull" + percent);
                // Alpha drops linearly and clamps at zero: a percent of 0.25 gives (int)(255 *
                // 0.75) = 191, and any percent of 1 or more gives 0.
                int alpha = (int) (255 * (1f - Math.min(1f, percent)));
                backgroundDrawable.setAlpha(alpha);
                // Only an exact 0 restores the controls and resumes; any other value hides the
                // top, bottom and info views and pauses, so playback stays paused until the pull
                // is fully back.
                if (percent == 0) {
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
        });
        scheduleInfoSetup();
    }

    /**
     * 入场动画
     */
    private void animateEnter(ImageView imageView) {
        // Each branch leads to one startPlayLogic call, either here or from the listener that
        // setupSharedElementTransition adds.
        if (hasSharedElementEnter) {
            // Playback is left to the transition-end listener when one is set. Otherwise it starts
            // at once.
            postponeEnterTransition();
            // This name has to match the one start() paired with the caller's view, or the
            // transition has no target.
            ViewCompat.setTransitionName(imageView, "IMG_TRANSITION");
            if (!setupSharedElementTransition()) {
                videoPlayer.startPlayLogic();
            }
            startPostponedEnterTransition();
        } else {
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Callbacks are removed first so that no error toast or rotation change fires while the page
     * closes.
     */
    @Override
    public void onBackPressed() {
        if (videoPlayer != null) {
            videoPlayer.setVideoAllCallBack(null);
        }
        PageTracker.onPageExit();
        // When isExitDelayed() holds, the default back handling is skipped and
        // finishWithTransition runs 500 ms later on the calling thread's looper.
        if (isExitDelayed()) {
            new Handler().postDelayed(this::finishWithTransition, 500);
            return;
        }
        super.onBackPressed();
    }

    private void finishWithTransition() {
        finish();
        overridePendingTransition(2130771968, 2130771969);
    }


    private void onFullscreenClick(View v) {
        //直接横屏
        orientationUtils.resolveByClick();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * The loading dialog is dismissed before super.onDestroy, then the player is released and the
     * rotation listener dropped; the null checks cover a page that finished early in onCreate.
     */
    @Override
    public void onDestroy() {
        dismissLoadingDialog2();
        super.onDestroy();
        c_2.c().r(this);
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
    }

    private void dismissLoadingDialog2() {
        if (loadingDialog4 != null) {
            loadingDialog4.dismiss();
            loadingDialog4 = null;
        }
    }

    private void applyPostInfo() {
        videoPlayer.setPostInfo(post);
    }

    /**
     * 处理share menu的行为
     */
    private void handleAction(int action, String content) {
        // Codes: 4 opens HelpVideosBaseActivity and ignores content, 5 parses content as a URI and
        // offers a chooser for ACTION_VIEW, 6 prefixes it with mailto: and offers a chooser for
        // ACTION_SENDTO; other codes do nothing.
        switch (action) {
            case 4:
                Intent intent = new Intent(this, HelpVideosBaseActivity.class);
                startActivity(intent);
                break;
            case 5:
                Uri uri = Uri.parse(content);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(Intent.createChooser(it, "选择浏览器"));
                break;
            case 6:
                Uri uriMail = Uri.parse("mailto:" + content);
                Intent intent2 = new Intent(android.content.Intent.ACTION_SENDTO, uriMail);
                startActivity(Intent.createChooser(intent2, "选择邮箱"));
                break;
        }
    }

    /**
     * 稍微延迟后设置视频信息.
     */
    private void scheduleInfoSetup() {
        // The finishing check happens only when scheduling; applyPostInfo does not repeat it when
        // it runs 50 ms later on the player's queue.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        videoPlayer.postDelayed(this::applyPostInfo, 50);
    }

    /**
     * Option 0 runs handleAction with this call's action and content, option 1 copies content to
     * the clipboard as plain text and shows a toast; cancel does nothing.
     */
    @Override
    public void showShareMenu(int action, String content, View actionButton) {
        if (actionSheet == null) {
            actionSheet = new OperationChooserDialog(this, getString(2132017723), getString(2132017613), getString(2132019120));
        }
        actionSheet.setListener(new OperationChooserDialog.OperationListener() {
            @Override
            public void onOptionSelected(int i) {
                if (i == 0) {
                    handleAction(action, content);
                } else if (i == 1) {
                    ClipData clip = ClipData.newPlainText("label", content);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(clip);
                    ToastHelper.of(PostsDetailActivity.this).show(2132017614);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        actionSheet.show();
    }

    @Override
    public void onActionSelected(int action, String content, View actionButton) {
        handleAction(action, content);
    }

    @Override
    public void showShareDialog() {
        // A new fragment is made for the current post on each call and shown under the tag
        // "share".
        shareDialog = ShareDialogFragment.newInstance(post);
        shareDialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onVideoIdle() {

    }
}
