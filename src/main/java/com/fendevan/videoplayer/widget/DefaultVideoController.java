/*
 * A playback control bar built from a layout: a play/pause button, a seek bar, and labels for the
 * current and total time. Button clicks and user drags are forwarded to registered SliceListeners,
 * while onStart, onPause and onStop only change the icon and playing state, so the owner calls
 * them to keep the bar in step. Seek bar progress and maximum are in milliseconds, set through
 * setCurrentTimeMs and setTotalTimeMs.
 */
package com.fendevan.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fendevan.videoplayer.R;

import log.Logger;
import app.permission.TimeFormat;

import java.util.LinkedList;
import java.util.List;

public class DefaultVideoController extends LinearLayout implements SliceController,
    View.OnClickListener, SeekBar.OnSeekBarChangeListener {

  private int pauseIcon;

  private int playIcon;

  private boolean playing = false;

  private ImageView playButton;

  private SeekBar progressBar;

  private TextView currentTimeView;

  private TextView totalTimeView;

  /**
   * Notified in registration order; the same listener added twice is called twice.
   */
  private List<SliceController.SliceListener> listeners;

  public DefaultVideoController(Context context) {
    this(context, null);
  }

  public DefaultVideoController(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DefaultVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.initAttributes(context, attrs, defStyleAttr);
  }

  private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    // Missing attributes fall back to the default icons. Views must be inflated before listeners
    // are bound and the icon is set, because both use the looked-up views.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DefaultVideoController, defStyleAttr, 0);

    pauseIcon = array.getResourceId(R.styleable.DefaultVideoController_pause_icon,
        R.drawable.ic_video_pause);
    playIcon = array.getResourceId(R.styleable.DefaultVideoController_play_icon,
        R.drawable.ic_video_play);

    array.recycle();

    inflateViews();

    this.initListeners();
    this.bindListeners();

    this.updatePlayIcon();
  }

  private void initListeners() {
    listeners = new LinkedList<>();
  }

  private void bindListeners() {
    playButton.setOnClickListener(this);
    progressBar.setOnSeekBarChangeListener(this);
  }

  private void inflateViews() {
    LayoutInflater inflater = LayoutInflater.from(getContext());

    inflater.inflate(R.layout.view_video_controller, this);

    playButton = findViewById(R.id.multiple_video_play_imageView);
    progressBar = findViewById(R.id.multiple_video_seekBar);
    currentTimeView = findViewById(R.id.current_textView);
    totalTimeView = findViewById(R.id.total_textView);
  }

  private void updatePlayIcon() {
    playButton.setImageResource(playIcon);
  }

  @Override
  public void addListener(SliceController.SliceListener listener) {
    listeners.add(listener);
  }

  @Override
  public void onClick(View view) {
    if (view == playButton) {
      // Local state changes first, then listeners hear the action taken: pause while playing,
      // otherwise play.
      if (playing) {
        onPause();
        for (SliceController.SliceListener listener : listeners) {
          listener.onPauseClicked();
        }
      } else {
        onStart();
        for (SliceController.SliceListener listener : listeners) {
          listener.onPlayClicked();
        }
      }
    }
  }

  @Override
  public void onPause() {
    playing = false;
    playButton.setImageResource(playIcon);
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Progress set from code, as in setCurrentTimeMs or onStop, is not passed on; only drags
    // update the label and request a seek.
    if (fromUser) {
      currentTimeView.setText(TimeFormat.formatDurationWithHundredths(progress));
      for (SliceController.SliceListener listener : listeners) {
        listener.onSeekTo(progress);
      }
    }
  }

  @Override
  public void onStart() {
    playing = true;
    playButton.setImageResource(pauseIcon);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    for (SliceController.SliceListener listener : listeners) {
      listener.onSeekStart(seekBar.getProgress());
    }
  }

  @Override
  public void onStop() {
    playing = false;
    playButton.setImageResource(playIcon);
    // Unlike pause, stop also rewinds the bar and the label to zero.
    progressBar.setProgress(0);
    currentTimeView.setText(TimeFormat.formatDurationWithHundredths(0));
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    for (SliceController.SliceListener listener : listeners) {
      listener.onSeekEnd(seekBar.getProgress());
    }
  }

  public void setChangeSliceEnabled(boolean enabled) {
  }

  @Override
  public void setCurrentTimeMs(long ms) {
    Logger.d("setCurrentTimeMs: %1$dms", ms);
    if (progressBar != null) {
      // Truncated to int; the seek bar clamps values outside its range.
      progressBar.setProgress((int) ms);
    }
    if (currentTimeView != null) {
      currentTimeView.setText(TimeFormat.formatDurationWithHundredths(ms));
    }
  }

  public void setNextClickable(boolean clickable) {
  }

  public void setPlayButtonEnabled(boolean enabled) {
    playButton.setEnabled(enabled);
    // A disabled button is shown at half opacity.
    playButton.setAlpha(enabled ? 1f : 0.5f);
  }

  public void setPrevClickable(boolean clickable) {
  }

  public void setTotalTimeMs(long ms) {
    if (progressBar != null) {
      // Sets the range to 0..ms, so progress is in milliseconds.
      progressBar.setMax((int) ms);
    }
    if (totalTimeView != null) {
      totalTimeView.setText(TimeFormat.formatDurationWithHundredths(ms));
    }
  }

  public void setVideoIndex(int index) {
  }

  public void setVideoNumber(int number) {
  }
}
