/*
 * Panel for editing a clip's video and music volumes and its fade-in and fade-out lengths, with
 * video and music pages in a ViewFlipper chosen by tabs. After inflation it looks up its child
 * views and attaches listeners. Each seek bar move is turned into a value, shown in a label and
 * passed to the listener at once. Callers seed starting values through the set methods. Done or
 * apply-to-all compares the bars with those starting values and reports either a cancel or one
 * confirm carrying every value.
 */
package com.fendevan.editorwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.permission.TimeFormat;

import java.util.Locale;

import logging.Logger;

public class VolumeMenuRelativeLayout extends RelativeLayout implements View.OnClickListener {
    private ViewFlipper viewFlipper;
    private SeekBar videoVolumeSeekBar;
    private SeekBar musicVolumeSeekBar;

    private TextView videoVolumeText;
    private TextView musicVolumeText;
    private SeekBar fadeInSeekBar;
    private SeekBar fadeOutSeekBar;
    private TextView fadeInText;
    private TextView fadeOutText;
    /**
     * Starting fade lengths from setFadeState; confirm compares the bar values against them.
     */
    private long fadeInValue;
    private long fadeOutValue;
    /**
     * Half of the video duration given to setFadeState; a fade bar at its max stands for this
     * length, so each fade can cover at most half the clip.
     */
    private long duration;

    private View videoTab;
    private View musicTab;
    private View videoIndicator;
    private View musicIndicator;

    private View videoVolumeView;
    private View musicVolumeView;

    /**
     * When set, the video volume is pinned to 0 and the video and fade bars are disabled; if the
     * music is forbidden too, confirm only cancels.
     */
    private boolean videoVolumeForbidden = false;
    /**
     * Starting video volume from setVideoVolume, kept for the change check in confirm; bar drags
     * do not update it.
     */
    private float videoVolume = 1f;

    private boolean musicVolumeForbidden = false;
    private float musicVolume = 1f;
    private OnVolumeChangeListener volumeChangeListener;

    public VolumeMenuRelativeLayout(Context context) {
        super(context);
    }

    public VolumeMenuRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeMenuRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from bar moves. For example, 0.75 shows "75%". The progress written back is
     * round(value × max), the position the value came from.
     */
    private void onVideoVolumeChanged(float videoVolume) {
        videoVolumeText.setText(String.format(Locale.getDefault(), "%d%%", Math.round(videoVolume * 100)));
        videoVolumeSeekBar.setProgress(Math.round(videoVolume * videoVolumeSeekBar.getMax()));
        if (volumeChangeListener != null) {
            volumeChangeListener.onVideoVolume(videoVolume);
        }
    }

    private void onMusicVolumeChanged(float musicVolume) {
        musicVolumeText.setText(String.format(Locale.getDefault(), "%d%%", Math.round(musicVolume * 100)));
        musicVolumeSeekBar.setProgress(Math.round(musicVolume * musicVolumeSeekBar.getMax()));
        if (volumeChangeListener != null) {
            volumeChangeListener.onMusicVolume(musicVolume);
        }
    }

    private void onFadeInChanged(long progress) {
        // The product is taken in long before dividing, and the division truncates. For example,
        // progress 25 of max 100 with duration 4_000_000 gives 1_000_000.
        final long fadeInMs = progress * duration / fadeInSeekBar.getMax();
        fadeInText.setText(TimeFormat.formatSeconds(fadeInMs / 1000, 1));
        if (volumeChangeListener != null) {
            volumeChangeListener.onFadeIn(fadeInMs);
        }
    }

    private void onFadeOutChanged(long progress) {
        final long fadeOutMs = progress * duration / fadeOutSeekBar.getMax() ;
        fadeOutText.setText(TimeFormat.formatSeconds(fadeOutMs / 1000, 1));
        if (volumeChangeListener != null) {
            volumeChangeListener.onFadeOut(fadeOutMs);
        }
    }

    /**
     * Must run after findViews, since it uses the fields that method sets. Each bar reports while
     * moving and again with its final position on release.
     */
    private void bindListeners() {
        findViewById(R.id.ivVolumeCancel).setOnClickListener(this);
        findViewById(R.id.ivVolumeApplyToAll).setOnClickListener(this);
        findViewById(R.id.tvVolumeApplyToAll).setOnClickListener(this);
        findViewById(R.id.ivVolumeDone).setOnClickListener(this);
        musicTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        videoVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reads the bar's own progress rather than the argument; both hold the same
                // position.
                onVideoVolumeChanged(seekBar.getProgress() * 1.0f / seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onVideoVolumeChanged(seekBar.getProgress() * 1.0f / seekBar.getMax());
            }
        });
        musicVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onMusicVolumeChanged(seekBar.getProgress() * 1.0f / seekBar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onMusicVolumeChanged(seekBar.getProgress() * 1.0f / seekBar.getMax());
            }
        });
        fadeInSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onFadeInChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onFadeInChanged(seekBar.getProgress());
            }
        });
        fadeOutSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onFadeOutChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onFadeOutChanged(seekBar.getProgress());
            }
        });
    }

    private void findViews() {
        viewFlipper = (ViewFlipper) findViewById(R.id.vfVolumeContent);
        videoTab = findViewById(R.id.tvVideoVolumeTab);
        musicTab = findViewById(R.id.tvMusicVolumeTab);
        videoIndicator = findViewById(R.id.vVideoVolumeIndicator);
        musicIndicator = findViewById(R.id.vMusicVolumeIndicator);
        musicVolumeView = findViewById(R.id.relativeLayout_music_volume);
        videoVolumeView = findViewById(R.id.relativeLayout_video_volume);
        musicVolumeSeekBar = (SeekBar) findViewById(R.id.seekBar_music_volume);
        videoVolumeSeekBar = (SeekBar) findViewById(R.id.seekBar_video_volume);
        musicVolumeText = (TextView) findViewById(R.id.textView_music_volume);
        videoVolumeText = (TextView) findViewById(R.id.textView_video_volume);
        fadeInSeekBar = (SeekBar) findViewById(R.id.seekBar_fade_in);
        fadeOutSeekBar = (SeekBar) findViewById(R.id.seekBar_fade_out);
        fadeInText = (TextView) findViewById(R.id.textView_fade_in);
        fadeOutText = (TextView) findViewById(R.id.textView_fade_out);
    }

    /**
     * Child views from XML exist only once inflation finishes. The public setters and showPage use
     * the fields found here, so they must not be called before this runs.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        bindListeners();
    }

    /**
     * Bar positions are worked out on a scale of 100. For example, a video length of 8_000_000
     * gives a duration of 4_000_000, and a fade of 1_000_000 gives progress 25. When setProgress
     * moves a bar, the bar listener runs, ignoring fromUser, so a registered listener hears these
     * values too.
     */
    public void setFadeState(long videoDuration, long fadeInUs, long fadeOutUs) {
        long duration = videoDuration / 2;
        // The duration and starting values are stored before setProgress because the bar callback
        // reads duration.
        this.duration = duration;
        fadeInValue = fadeInUs;
        fadeOutValue = fadeOutUs;
        fadeInSeekBar.setProgress(Math.round(fadeInUs * 100f / duration));
        fadeOutSeekBar.setProgress(Math.round(fadeOutUs * 100f / duration));
        fadeInText.setText(TimeFormat.formatSeconds(fadeInUs / 1000, 1));
        fadeOutText.setText(TimeFormat.formatSeconds(fadeOutUs / 1000, 1));

    }

    /**
     * Also resets the starting value confirm compares against. If the bar moves, its listener
     * notifies the volume listener as well.
     */
    public void setVideoVolume(float videoVolume) {
        this.videoVolume = videoVolume;
        videoVolumeText.setText(String.format(Locale.getDefault(), "%d%%", Math.round(videoVolume * 100)));
        videoVolumeSeekBar.setProgress(Math.round(videoVolume * videoVolumeSeekBar.getMax()));
    }

    /**
     * Forbidding sets the volume to 0 first, which also makes 0 the new starting value, and
     * disables the fade bars along with the video bar. Clearing the flag re-enables the bars but
     * leaves the volume at whatever was last set.
     */
    public void setVideoVolumeForbidden(boolean videoVolumeForbidden) {
        this.videoVolumeForbidden = videoVolumeForbidden;
        if (videoVolumeForbidden) {
            setVideoVolume(0);
        }
        videoVolumeSeekBar.setEnabled(!videoVolumeForbidden);
        fadeInSeekBar.setEnabled(!videoVolumeForbidden);
        fadeOutSeekBar.setEnabled(!videoVolumeForbidden);
        videoVolumeView.setAlpha(videoVolumeForbidden ? 0.5f : 1f);
    }

    public void setMusicVolume(float musicVolume) {
        this.musicVolume = musicVolume;
        musicVolumeText.setText(String.format(Locale.getDefault(), "%d%%", Math.round(musicVolume * 100)));
        musicVolumeSeekBar.setProgress(Math.round(musicVolume * musicVolumeSeekBar.getMax()));
    }

    /**
     * Unlike the video case, the fade bars stay as they are here.
     */
    public void setMusicVolumeForbidden(boolean musicVolumeForbidden) {
        this.musicVolumeForbidden = musicVolumeForbidden;
        if (musicVolumeForbidden) {
            setMusicVolume(0);
        }
        musicVolumeSeekBar.setEnabled(!musicVolumeForbidden);
        musicVolumeView.setAlpha(musicVolumeForbidden ? 0.5f : 1f);
    }

    /**
     * Reads the bar rather than the stored field, so it reflects drags since the last set call.
     */
    public float getVideoVolume() {
        return videoVolumeSeekBar.getProgress() * 1.0f / videoVolumeSeekBar.getMax();
    }

    public float getMusicVolume() {
        return musicVolumeSeekBar.getProgress() * 1.0f / videoVolumeSeekBar.getMax();
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
        this.volumeChangeListener = listener;
    }

    /**
     * Slides toward the page's side: moving to a lower index slides in from the left, and to a
     * higher index from the right. Asking for the page already shown, or showAnim false, clears
     * both animations.
     */
    public void showPage(boolean isVideo, boolean showAnim) {
        int toShowChild = viewFlipper.indexOfChild(isVideo ? videoVolumeView : musicVolumeView);
        int currentDisplayedChild = viewFlipper.getDisplayedChild();
        Logger.d("setPage, current: %1$s, toShow: %2$s", currentDisplayedChild, toShowChild);
        if (showAnim) {

            Context context = getContext();
            if (currentDisplayedChild > toShowChild) {
                viewFlipper.setInAnimation(context, R.anim.slide_in_from_left);
                viewFlipper.setOutAnimation(context, R.anim.slide_out_to_right);
            } else if (currentDisplayedChild < toShowChild) {
                viewFlipper.setInAnimation(context, R.anim.slide_in_from_right);
                viewFlipper.setOutAnimation(context, R.anim.slide_out_to_left);
            } else {
                viewFlipper.setInAnimation(null);
                viewFlipper.setOutAnimation(null);
            }
        } else {
            viewFlipper.setInAnimation(null);
            viewFlipper.setOutAnimation(null);
        }

        // The animations are set before this call because the flipper uses them at the moment it
        // switches.
        viewFlipper.setDisplayedChild(toShowChild);

        // Only the active tab shows its indicator and is fully opaque; the other is drawn at half
        // alpha.
        videoIndicator.setVisibility(isVideo ? VISIBLE : GONE);
        musicIndicator.setVisibility(isVideo ? GONE : VISIBLE);
        videoTab.setAlpha(isVideo ? 1f : 0.5f);
        musicTab.setAlpha(isVideo ? 0.5f : 1f);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivVolumeApplyToAll
                || id == R.id.tvVolumeApplyToAll) {
            confirm(true);
        } else if (id == R.id.ivVolumeDone) {
            confirm(false);
        } else if (id == R.id.ivVolumeCancel) {
            if (volumeChangeListener != null) {
                volumeChangeListener.onCancel();
            }
        } else if (id == R.id.tvVideoVolumeTab) {
            showPage(true, true);
        } else if (id == R.id.tvMusicVolumeTab) {
            showPage(false, true);
        }
    }

    /**
     * Reads the values from the bar positions rather than the stored fields. With both volumes
     * forbidden, it reports a cancel and nothing else.
     */
    public void confirm(boolean applyToAllClip) {
        float newMusicVolume = musicVolumeSeekBar.getProgress() * 1.0f / videoVolumeSeekBar.getMax();
        float newVideoVolume = videoVolumeSeekBar.getProgress() * 1.0f / videoVolumeSeekBar.getMax();
        // Same scaling as onFadeInChanged; for example, progress 50 of max 100 with duration
        // 4_000_000 gives 2_000_000.
        long fadeInUs = fadeInSeekBar.getProgress() * duration / fadeInSeekBar.getMax();
        long fadeOutUs = fadeOutSeekBar.getProgress() * duration/ fadeOutSeekBar.getMax();

        if (musicVolumeForbidden && videoVolumeForbidden) {
            if (volumeChangeListener != null) {
                volumeChangeListener.onCancel();
            }
            return;
        }

        // 忽略误差
        boolean ignoreError = Math.abs(newVideoVolume - videoVolume) < 0.001f
                && Math.abs(newMusicVolume - musicVolume) < 0.001f
                && Math.abs(fadeInUs - fadeInValue) < 5000
                && Math.abs(fadeOutUs - fadeOutValue) < 5000
                && !applyToAllClip;

        // Volume differences under 0.001 and fade differences under 5000 count as no change, which
        // reports a cancel. For example, a start of 1_000_000 and a bar value of 1_003_000 differ
        // by 3000. Apply-to-all always confirms.
        if (ignoreError) {
            if (volumeChangeListener != null) {
                volumeChangeListener.onCancel();
            }
        } else {
            if (volumeChangeListener != null) {
                volumeChangeListener.onVolumeConfirm(newVideoVolume, videoVolumeForbidden, newMusicVolume, musicVolumeForbidden, fadeInUs, fadeOutUs, applyToAllClip);
            }
        }
    }

    /**
     * True hides the music tab and both indicators and centers the video tab; false changes
     * nothing. The cast needs the video tab's parent to use FrameLayout layout params.
     */
    public void setHideMusicVolumeChange(boolean isVideo) {
        if(isVideo){
            videoIndicator.setVisibility(GONE);
            musicIndicator.setVisibility(GONE);
            musicTab.setVisibility(GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoTab.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            videoTab.setLayoutParams(layoutParams);
        }
    }

    /**
     * The first four callbacks fire during editing for preview; onCancel or onVolumeConfirm ends
     * the session.
     */
    public static interface OnVolumeChangeListener {
        void onVideoVolume(float videoVolume);

        void onMusicVolume(float musicVolume);

        void onFadeIn(long us);

        void onFadeOut(long us);

        void onCancel();

        void onVolumeConfirm(float newVideoVolume, boolean videoForbidden, float newMusicVolume, boolean musicForbidden, long fadeInUs, long fadeOutUs, boolean applyToAllClips);
    }

    /**
     * Empty implementations, so a caller can override only the callbacks it needs.
     */
    public static class VolumeChangeAdapter implements OnVolumeChangeListener {
        @Override
        public void onVideoVolume(float videoVolume) {

        }

        @Override
        public void onMusicVolume(float musicVolume) {

        }

        @Override
        public void onFadeIn(long us) {

        }

        @Override
        public void onFadeOut(long us) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onVolumeConfirm(float newVideoVolume, boolean videoForbidden, float newMusicVolume, boolean musicForbidden, long fadeInUs, long fadeOutUs, boolean applyToAllClips) {

        }
    }
}
