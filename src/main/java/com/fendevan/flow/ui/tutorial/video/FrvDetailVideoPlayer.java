package com.fendevan.flow.ui.tutorial.video;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fendevan.flow.R;
import com.fendevan.flow.ui.tutorial.post.LinkActionListener;
import com.fendevan.flow.ui.tutorial.post.LinkTouchHandler;
import com.fendevan.flow.ui.tutorial.post.LinkifyHelper;
import com.fendevan.flow.ui.tutorial.post.Post;
import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

import java.io.File;

/**
 * The full-screen player of a post (PostsDetailActivity): over the video, a top bar, the post's title
 * and text (its links go to the link listener) and a bottom bar with the share button, which goes to
 * the element listener.
 */
public class FrvDetailVideoPlayer extends NormalGSYVideoPlayer {

    /** What the player's own buttons ask of the screen. */
    public interface PlayerActionListener {
        void showShare();

        void onSecondaryAction();
    }

    private LinkActionListener linkListener;
    private PlayerActionListener elementListener;

    public FrvDetailVideoPlayer(Context context) {
        super(context);
        bindOverlay();
    }

    public FrvDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindOverlay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frv_detail_video_overlay;
    }

    private void bindOverlay() {
        View share = findViewById(R.id.detail_share);
        if (share != null) {
            share.setOnClickListener(v -> {
                if (elementListener != null) {
                    elementListener.showShare();
                }
            });
        }
    }

    /** The stand-in player plays straight from the URL, so the cache folder is not used. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void setVNTextListener(LinkActionListener listener) {
        this.linkListener = listener;
    }

    public void setOnElementClickListener(PlayerActionListener listener) {
        this.elementListener = listener;
    }

    /** The whole player: its background shows behind the video. */
    public View getRlRoot() {
        return this;
    }

    /** The player takes no swipe gestures (seek, volume, brightness). */
    public void setIsTouchWiget(boolean touchWidget) {
    }

    /** Its bars stay shown. */
    public void setDismissControlTime(int dismissControlTime) {
    }

    public View getTopContainer() {
        return findViewById(R.id.detail_top_container);
    }

    public View getBottomContainer() {
        return findViewById(R.id.detail_bottom_container);
    }

    public View getVideoInfoView() {
        return findViewById(R.id.detail_video_info);
    }

    public void setPostInfo(Post post) {
        TextView title = findViewById(R.id.detail_title);
        TextView desc = findViewById(R.id.detail_desc);
        title.setText(post.title);
        title.setVisibility(TextUtils.isEmpty(post.title) ? GONE : VISIBLE);
        if (TextUtils.isEmpty(post.desc)) {
            desc.setVisibility(GONE);
        } else {
            SpannableString text = new SpannableString(post.desc);
            if (linkListener != null) {
                LinkifyHelper.linkify(text, linkListener);
                desc.setMovementMethod(LinkTouchHandler.getSharedInstance());
            }
            desc.setText(text);
            desc.setVisibility(VISIBLE);
        }
    }
}
