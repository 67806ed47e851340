/*
 * Binds a list of posts into item_profile_post rows, each showing the author, text with tappable
 * links, either a cover image or an inline video player, and an optional ad banner. convert drives
 * a full bind through bindPostInfo, the media branch and bindAdBanner, while payload binds refresh
 * only the mute icon or the text. The video player's progress listener drives the banner highlight
 * and the remaining-time label. One mute preference in AppPreferences is read on player start, on
 * row visibility and on mute taps, and is written only by the mute button. init must supply the
 * context, preferences and listener before any binding.
 */
package com.fendevan.flow.ui.tutorial;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendevan.common.ui.browser.InternalBrowserActivity;
import com.fendevan.common.utils.AppStoreUtils;
import com.fendevan.common.utils.FileSizeFormatter;
import com.fendevan.common.utils.StorageUtils;
import com.fendevan.common.utils.TimeFormatter;
import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivity;
import com.fendevan.flow.ui.tutorial.post.LinkActionListener;
import com.fendevan.flow.ui.tutorial.post.LinkTouchHandler;
import com.fendevan.flow.ui.tutorial.post.LinkifyHelper;
import com.fendevan.flow.ui.tutorial.post.Post;
import com.fendevan.flow.ui.tutorial.post.PostAdBean;
import com.fendevan.flow.ui.tutorial.video.FrvListVideoPlayer;
import com.fendevan.flow.ui.tutorial.widget.PostTagListRecyclerView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import image.ImageLoader;

import videocallback.SimpleVideoCallback;

import java.io.File;
import java.util.List;

import ui.layoutinfo.ViewHolderProvider;

import ui.items.ItemInfo;

import logging.Logger;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

import app.permission.DeviceHelper;
import app.permission.PermissionUtils;

import videomanager.VideoPlayerManager;

import app.prefs.DevicePreferences;

import app.service.AppPreferences;

import app.social.SocialFeatureGate;
import app.browser.BrowserHelper;
import com.fendevan.flow.R;

public class PostsAdapter extends BaseQuickAdapter<Post, PostsAdapter.PostViewHolder>
        implements ViewHolderProvider, LinkActionListener {
    /**
     * One builder is shared by every video row; each bind sets its options again before build
     * applies them to that row's player.
     */
    private final GSYVideoOptionBuilder videoOptionBuilder = new GSYVideoOptionBuilder();
    private Context context;
    private Activity activity;

    private AppPreferences appPreferences;
    private SocialFeatureGate socialFeatureGate;
    private RecyclerView recyclerView;
    private DevicePreferences devicePreferences;

    /**
     * Receives link taps and is asked by visible rows whether playback may start.
     */
    private ItemActionListener itemActionListener;

    PostsAdapter() {
        super(R.layout.item_profile_post);
    }

    /**
     * Ad未高亮时的默认样式
     */
    private void resetAdStyle(PostViewHolder holder) {
        holder.setBackgroundColor(R.id.ad, (Color.TRANSPARENT));
        holder.setTextColor(R.id.ad_text, (0xFF0083FF));
        ImageView icon = (ImageView) holder.getView(R.id.ad_icon);
        icon.setColorFilter(0xFF0083FF);
        holder.setGone(R.id.ad_close, true);
    }

    /**
     * Highlighted banner style: the background is built as "#ff" plus the bean's hex, so a
     * six-digit value such as 112233 becomes opaque #ff112233, and any parse failure falls back to
     * opaque black. Text and icon turn white, and the close view gets the opposite flag to
     * resetAdStyle.
     */
    private void applyAdStyle(PostViewHolder holder, PostAdBean adBean) {
        int bgColor;
        try {
            String bgColorStr = "#ff" + adBean.getHighlightedBGColorHex();
            bgColor = Color.parseColor(bgColorStr);
        } catch (Exception e) {
            e.printStackTrace();
            bgColor = 0xFF000000;
        }
        holder.setBackgroundColor(R.id.ad, (bgColor));
        holder.setTextColor(R.id.ad_text, (0xFFFFFFFF));
        ImageView icon = (ImageView) holder.getView(R.id.ad_icon);
        icon.setColorFilter(0xFFFFFFFF);
        holder.setGone(R.id.ad_close, false);
    }

    /**
     * Only the AppStore and web types do anything; web links open in the in-app browser when
     * isActiveLinkInApp is true, otherwise through BrowserHelper.
     */
    private void onAdClick(PostAdBean adBean, View v) {
        if ("AppStore".equals(adBean.getType())) {
            AppStoreUtils.openStorePageForChannel(context, adBean.getStoreIdAndroid());
        } else if ("web".equals(adBean.getType())) {
            if (adBean.isActiveLinkInApp()) {
                InternalBrowserActivity.start(context, adBean.getLink());
            } else {
                BrowserHelper.open(context, adBean.getLink(), true);
            }
        }
    }

    /**
     * The banner shows only for a non-null bean of type AppStore or web. Every bind starts it in
     * the unhighlighted style so a recycled row never keeps an earlier highlight, and
     * updateProgress switches it later.
     */
    private void bindAdBanner(PostViewHolder holder, PostAdBean adBean) {
        ConstraintLayout adBanner = (ConstraintLayout) holder.getView(R.id.ad);
        if (adBean != null &&
            ("AppStore".equals(adBean.getType()) || "web".equals(adBean.getType()))) {
            adBanner.setVisibility(View.VISIBLE);
            holder.setText(R.id.ad_text, (adBean.getText()));
            resetAdStyle(holder);

            // The lambda captures this bind's bean, so clicks act on the ad of the post currently
            // bound.
            adBanner.setOnClickListener(v -> onAdClick(adBean, v));

        } else {
            // hide banner
            adBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the description, title and likes. It also runs on its own for payload updates other
     * than mute, so whatever is bound here refreshes without rebinding the video.
     */
    private void bindPostInfo(PostViewHolder holder, Post item) {
        if (!TextUtils.isEmpty(item.desc)) {
            TextView desc = (TextView) holder.getView(R.id.desc_text);
            desc.setVisibility(View.VISIBLE);
            // The description uses the shared LinkTouchHandler for touches, and this adapter is
            // passed to LinkifyHelper as the LinkActionListener whose onLinkClick and
            // onLinkLongPress are implemented below.
            desc.setMovementMethod(LinkTouchHandler.getSharedInstance());
            SpannableString spanText = new SpannableString(item.desc);
            LinkifyHelper.linkify(spanText, this);
            holder.setText(R.id.desc_text, (spanText));
        } else {
            holder.setGone(R.id.desc_text, false);
        }

        if (!TextUtils.isEmpty(item.title)) {
            View tagText = holder.getView(R.id.title_text);
            tagText.setVisibility(View.VISIBLE);
            holder.setText(R.id.title_text, (item.title));
        } else {
            holder.setGone(R.id.title_text, false);
        }

        PostTagListRecyclerView tagPostList = holder.getView(R.id.tag_list);

        Resources resources = holder.itemView.getResources();
        String format = FileSizeFormatter.formatCount(item.likes);
        // The plural form is chosen by the raw likes count, while the formatted count is what
        // appears in the text.
        String likesText = resources.getQuantityString(R.plurals.post_text_likes, item.likes, format);
        Spannable likesSpan = new SpannableString(likesText);
        // The colour span runs from the formatted count's length to the end of the text, so it
        // relies on the count appearing first; with a four-character count in a twelve-character
        // text it covers characters 4 to 12.
        likesSpan.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorLikes)),
                format.length(),
                likesText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Full bind order is post text, author, media, then the ad banner; the ad bean is read before
     * the media branch because the progress listener set there captures it.
     */
    @Override
    protected void convert(PostViewHolder holder, Post item) {
        bindPostInfo(holder, item);

        // Falls back to username when nickname is null or empty.
        if (TextUtils.isEmpty(item.nickname)) {
            holder.setText(R.id.nickname, (item.username));
        } else {
            holder.setText(R.id.nickname, (item.nickname));
        }
        // generate_time is in seconds; multiplying by the long 1000L gives milliseconds computed
        // in long arithmetic, even if generate_time is an int.
        holder.setText(R.id.post_time, (TimeFormatter.formatTime(context, item.generate_time * 1000L)));
        ImageLoader
                .create()
                .load(item.avatar.size_default)
                .placeholder(R.drawable.bg_post_default_avatar)
                .error(R.drawable.bg_post_default_avatar)
                .circleCrop()
                .into((ImageView) holder.getView(R.id.avatar));

        // These ids, together with comment, avatar, nickname and share below, are reported through
        // the adapter's item-child click listener rather than handled in this class.
        holder.addOnClickListener(R.id.more);

        RatioFrameLayout videoContainer = holder.getView(R.id.video_view_container);
        // Width is the datum, so the container's height follows pixel_height / pixel_width of the
        // post.
        videoContainer.setRatio(RatioDatumMode.DATUM_WIDTH, item.pixel_width, item.pixel_height);

        // The float casts avoid integer division: 1080 wide by 1920 high gives 1.78, above 4/3, so
        // setGone gets false, while 1920 by 1080 gives 0.56 and true. A zero width yields Infinity
        // (false), or NaN when both are zero (true).
        float ratio = (float) item.pixel_height / (float) item.pixel_width;
        holder.setGone(R.id.placeholder, !(ratio > 4.f / 3.f));

        holder.addOnClickListener(R.id.comment);
        holder.addOnClickListener(R.id.avatar);
        holder.addOnClickListener(R.id.nickname);
        holder.addOnClickListener(R.id.share);

        FrvListVideoPlayer videoPlayer = holder.getView(R.id.video_view);
        ImageView coverImage = holder.getView(R.id.image_view);

        // banner ad
        PostAdBean postAdBean = item.getPostAdBean();

        // post_type 1 shows only the static cover, and every other value takes the video branch;
        // the player is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (item.post_type == 1) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            videoPlayer.setVisibility(View.INVISIBLE);

            ImageLoader
                    .create()
                    .load(item.cover_img_url)
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .centerCrop()
                    .into(coverImage);
        } else {
            coverImage.setVisibility(View.INVISIBLE);
            videoPlayer.setVisibility(View.VISIBLE);

            // A new ImageView is created on every bind to serve as the player's thumbnail.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageView.getParent() != null) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            // With an average colour, that colour fills the background while the cover loads and
            // no placeholder is set; without one, the video placeholder drawable covers both
            // loading and errors.
            if (!TextUtils.isEmpty(item.cover_average_color)) {
                imageView.setBackgroundColor(Color.parseColor("#" + item.cover_average_color));
                ImageLoader
                        .create()
                        .load(item.cover_img_url)
                        .centerCrop()
                        .into(imageView);
            } else {
                ImageLoader
                        .create()
                        .load(item.cover_img_url)
                        .placeholder(R.drawable.default_image_video)
                        .error(R.drawable.default_image_video)
                        .centerCrop()
                        .into(imageView);
            }

            // Only on Wi-Fi, and only when getEnvCnHost is non-empty, is the fixed base host in
            // the smooth URL swapped for that host; otherwise the URL is used unchanged.
            String videoUrl = item.media_url.smooth;
            if (!TextUtils.isEmpty(videoUrl) && DeviceHelper.isWifi(context) && !TextUtils
                    .isEmpty(devicePreferences.getEnvCnHost())) {
                videoUrl = videoUrl.replace("https://api.service.example", devicePreferences.getEnvCnHost());
            }
            // Caching while playing is enabled only when write-external-storage permission is
            // held, and the play position is this holder's adapter position at bind time.
            videoOptionBuilder
                    .setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(videoUrl)
                    .setVideoTitle(item.title)
                    .setCacheWithPlay(PermissionUtils
                                              .hasPermissionsIgnoringLegacyStorage(context,
                                                                                   new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}))
                    .setCachePath(new File(StorageUtils.getTempDir(context)))
                    .setRotateViewAuto(true)
                    .setLockLand(false)
                    .setDismissControlTime(1000)
                    .setPlayTag(TAG)
                    .setThumbPlay(true)
                    .setHideKey(true)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setPlayPosition(holder.getAdapterPosition())
                    .setVideoAllCallBack(new SimpleVideoCallback() {
                        @Override
                        public void onPlayError(String url, Object... objects) {
                            super.onPlayError(url, objects);
                            Logger.d("onPlayError");
                        }

                        // Start and prepare both reapply the stored mute preference, because the
                        // player manager is a single shared instance whose mute flag another row
                        // or onUnmuteRequested may have changed.
                        @Override
                        public void onStarted(String url, Object... objects) {
                            super.onStarted(url, objects);

                            VideoPlayerManager.instance().setNeedMute(appPreferences.isMuteListPosts());
                        }

                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            Logger.d("onPrepared");

                            VideoPlayerManager.instance().setNeedMute(appPreferences.isMuteListPosts());
                        }

                        // Opens the detail screen with this row's player and post. The adapter
                        // position is read again here because the row may have moved, and a
                        // negative value (no position) skips the launch.
                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);

                            int adapterPosition = holder.getAdapterPosition();
                            if (adapterPosition >= 0) {
                                PostsDetailActivity.start(activity, videoPlayer, mData.get(adapterPosition));
                            }
                        }

                        // Unmutes the player manager only; the stored preference and the icon stay
                        // unchanged.
                        @Override
                        public void onUnmuteRequested(String url, Object... objects) {
                            super.onUnmuteRequested(url, objects);
                            VideoPlayerManager.instance().setNeedMute(false);
                        }
                    })
                    .setGSYVideoProgressListener((progress,
                                                  secProgress,
                                                  currentPosition,
                                                  duration) -> updateProgress(
                            postAdBean,
                            holder,
                            progress,
                            secProgress,
                            currentPosition,
                            duration))
                    .build(videoPlayer);

            ImageView mute = holder.getView(R.id.mute);
            // A mute view with no tag gets the mute drawable once; updateMuteIcon right after sets
            // the final icon from the preference either way.
            if (mute.getTag() == null) {
                mute.setImageResource(R.drawable.ic_mute);
                mute.setTag(R.drawable.ic_mute);
            }

            updateMuteIcon(holder);
            // duration is in milliseconds and integer division drops the remainder, so 65999 shows
            // as 01:05.
            holder.setText(R.id.duration, (DateUtils.formatElapsedTime(item.duration / 1000)));

            // The listener captures this holder, so a tap refreshes only this row's icon.
            holder.getView(R.id.mute).setOnClickListener(view -> onMuteClick(holder, view));
        }

        // 处理ad
        bindAdBanner(holder, postAdBean);
    }

    /**
     * Runs on each progress tick of the row's player. With an ad, the banner is highlighted once
     * playback passes secondsToHighlight: with 5 seconds it stays plain up to 5000 ms and switches
     * after that. The label shows the remaining time, e.g. 95000 minus 30000 ms gives 65 s, shown
     * as 01:05.
     */
    private void updateProgress(PostAdBean mAdBean, @NonNull PostViewHolder holder, long progress, long secondaryProgress, long currentPosition, long duration) {
        if (mAdBean != null) {
            if (currentPosition > mAdBean.getSecondsToHighlight() * 1000) {
                applyAdStyle(holder, mAdBean);
            } else {
                resetAdStyle(holder);
            }
        }
        holder.setText(R.id.duration, (DateUtils.formatElapsedTime((duration - currentPosition) / 1000)));
    }

    /**
     * An empty payload list gets a full bind, a list containing "mute" refreshes only the mute
     * icon, and any other payload rebinds just the post text, leaving the player untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull PostViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (payloads.contains("mute")) {
                updateMuteIcon(holder);
            } else {
                bindPostInfo(holder, mData.get(position));
            }
        }
    }

    /**
     * Toggles and persists the list mute preference, applies it to the shared player manager, then
     * redraws this row's icon; other rows keep their icon until they are rebound.
     */
    private void onMuteClick(@NonNull PostViewHolder holder, View view) {
        boolean mute = !appPreferences.isMuteListPosts();
        appPreferences.setMuteListPosts(mute);
        VideoPlayerManager.instance().setNeedMute(mute);

        updateMuteIcon(holder);
    }

    /**
     * A missing holder or mute view is ignored; otherwise a muted preference shows ic_mute and an
     * unmuted one shows ic_unmute.
     */
    private void updateMuteIcon(PostViewHolder holder) {
        if (holder == null) {
            return;
        }
        ImageView mute = holder.getView(R.id.mute);
        if (mute == null) {
            return;
        }
        mute.setImageResource(!appPreferences.isMuteListPosts() ? R.drawable.ic_unmute : R.drawable.ic_mute);
    }

    /**
     * Must run before any row is bound, since convert and the callbacks read the context,
     * activity, preferences and listener without null checks; muteStore is stored as
     * appPreferences.
     */
    public void init(Activity activity, Context context, RecyclerView recyclerView, SocialFeatureGate socialFeatureGate, DevicePreferences devicePreferences, AppPreferences muteStore, ItemActionListener itemActionListener) {
        this.activity = activity;
        this.context = context;
        this.recyclerView = recyclerView;
        this.socialFeatureGate = socialFeatureGate;
        this.devicePreferences = devicePreferences;
        this.appPreferences = muteStore;
        this.itemActionListener = itemActionListener;
    }

    @Override
    public int getItemsCount() {
        return getItemCount();
    }

    /**
     * Returns null when the row at that position is not currently laid out or its holder is not an
     * ItemInfo.
     */
    @Override
    public ItemInfo getViewHolder(int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder instanceof ItemInfo) {
            return (ItemInfo) viewHolder;
        }
        return null;
    }

    @Override
    public void onLinkClick(int position, String link, View btn) {
        itemActionListener.onSecondaryAction(position, link, btn);
    }

    @Override
    public void onLinkLongPress(int position, String link, View btn) {
        itemActionListener.onAction(position, link, btn);
    }

    /**
     * Supplied through init; canPlay gates autoplay in onItemShown.
     */
    interface ItemActionListener {
        void onSecondaryAction(int position, String link, View btn);

        void onAction(int position, String link, View btn);

        boolean canPlay();
    }

    /**
     * Row holder that also takes visibility callbacks as ItemInfo, which start or pause its video.
     */
    public class PostViewHolder extends BaseViewHolder implements ItemInfo {

        public PostViewHolder(View view) {
            super(view);
        }

        @Override
        public void onItemHidden(View view, int position) {
            Logger.d("deactivate:" + position);
        }

        /**
         * When the view holds a player, playback starts only from state 0 or 7 if canPlay allows
         * it, and otherwise pauses only from state 2 or 3; other states are left as they are. The
         * mute preference is reapplied in every case, even without a player.
         */
        @Override
        public void onItemShown(View view, int position) {
            Logger.d("setActive:" + position);
            if (view != null) {
                if (view.findViewById(R.id.video_view) != null) {
                    GSYBaseVideoPlayer videoPlayer = view.findViewById(R.id.video_view);
                    int currentState = videoPlayer.getCurrentPlayer().getCurrentState();
                    boolean canPlay = itemActionListener.canPlay();

                    Logger.d("setActive getCurrentState: %1$d, canPlay: %2$s", currentState, canPlay);

                    if (canPlay) {
                        // 允许播放时开始播放
                        if (currentState == 0 || currentState == 7) {
                            videoPlayer.startPlayLogic();
                        }
                    } else {
                        // 当前尚处于播放状态，回到暂停状态
                        if (currentState == 2 || currentState == 3) {
                            videoPlayer.onVideoPause();
                        }
                    }
                }

            }

            VideoPlayerManager.instance().setNeedMute(appPreferences.isMuteListPosts());
        }
    }
}
