/*
 * A playback control bar built on RelativeLayout: it inflates play, previous and next buttons, a
 * seek bar and current and total time labels, and passes user actions on to every registered
 * SliceListener. The host reflects player state through onStart, onPause, onStop and
 * setCurrentTimeMs, and sets up the bar with setTotalTimeMs, setVideoNumber and setVideoIndex. The
 * playing flag, set by onStart and onPause, decides whether a play click reports play or pause.
 * Seek bar progress is in milliseconds because its maximum is the total time in milliseconds.
 * setVideoNumber must run before setVideoIndex, because setVideoIndex ignores indexes while the
 * count is one or less.
 */
package com.fendevan.videoplayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.videoplayer.R;

import drawable.SolidColorDrawable;
import app.permission.DeviceUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class DalnoRelController extends RelativeLayout
        implements SliceController, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private boolean playing = false;
    private int videoCount;
    /**
     * Starts at -1 so the first setVideoIndex call, even with 0, is not skipped by the equality
     * check, and so a previous click does nothing until an index is set.
     */
    private int videoIndex = -1;
    private int pauseIconRes;
    private int playIconRes;
    private boolean interruptControl = false;
    private List<SliceListener> listeners;
    /**
     * Null until setTotalTimeMs runs; while null, formatTime picks the layout from the size of
     * each value instead of from the total time.
     */
    private Integer timeFormatType = null;

    private ImageView playButton;
    private ImageView nextButton;
    private ImageView prevButton;
    private SeekBar seekBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private TextView separatorView;

    private SolidColorDrawable backgroundDrawable;
    private SolidColorDrawable progressDrawable;
    private float seekBarHeight;

    private boolean seekingFlag = false;
    private boolean trackingFlag = false;
    private boolean enabledFlag = false;

    public DalnoRelController(Context context) {
        this(context, null);
    }

    public DalnoRelController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DalnoRelController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    // The second value is the format type: 1 = h:mm:ss.cc, 2 = m:ss.cc, 3 = s.cc
    private Pair<String, Integer> formatTime(long timeMs, @Nullable Integer type) {
        // Splits the time into whole units and rounds the remaining milliseconds to hundredths; a
        // round-up to 100 carries into seconds, minutes and hours. For example 59999 ms gives 59 s
        // and round(99.9) = 100 hundredths, which carries to 1:00.00 with type 2 when no type is
        // given.
        long totalSeconds = timeMs / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        int hours = (int) (totalSeconds / 3600);
        int centiSeconds = Math.round((timeMs % 1000) / 10f);
        if (centiSeconds == 100) {
            centiSeconds = 0;
            seconds++;
            if (seconds == 60) {
                seconds = 0;
                minutes++;
                if (minutes == 60) {
                    minutes = 0;
                    hours++;
                }
            }
        }
        // A given type forces its layout even when a value has no hours or minutes, so all
        // current-time labels keep the same shape as the total time.
        if ((type == null && hours > 0) || (type != null && type == 1)) {
            return new Pair<>(String.format(Locale.US, "%d:%02d:%02d.%02d", hours, minutes, seconds, centiSeconds), 1);
        } else if ((type == null && minutes > 0) || (type != null && type == 2)) {
            return new Pair<>(String.format(Locale.US, "%d:%02d.%02d", minutes, seconds, centiSeconds), 2);
        } else {
            return new Pair<>(String.format(Locale.US, "%d.%02d", seconds, centiSeconds) + "s", 3);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Icon resource ids come from the styled attributes and fall back to the bundled play and
        // pause drawables; the TypedArray is recycled once both are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DalnoRelController, defStyle, 0);
        pauseIconRes = a.getResourceId(R.styleable.DalnoRelController_video_pause_icon, R.drawable.ic_video_pause);
        playIconRes = a.getResourceId(R.styleable.DalnoRelController_video_play_icon, R.drawable.ic_video_play);
        a.recycle();

        // Order matters: bindListeners and showPlayIcon use the button fields that initViews
        // assigns.
        initListeners();
        initViews();
        bindListeners();
        showPlayIcon();
    }

    private void initListeners() {
        listeners = new LinkedList<>();
    }

    private void bindListeners() {
        playButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_defult_video_controller, this);
        playButton = findViewById(R.id.imageView_multiple_video_play);
        nextButton = findViewById(R.id.imageView_multiple_video_next);
        prevButton = findViewById(R.id.imageView_multiple_video_prev);
        seekBar = findViewById(R.id.multiple_video_seekBar);
        seekBarHeight = DeviceUtils.dpToPx(getContext(), 4f);
        backgroundDrawable = new SolidColorDrawable(0xff31343c);
        progressDrawable = new SolidColorDrawable(0xff5f6571);
        // The layer ids let the SeekBar find the background layer and the clipped progress layer,
        // whose visible width it sets from the progress.
        LayerDrawable process = new LayerDrawable(new Drawable[]{
                backgroundDrawable,
                new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL)
        });
        process.setId(0, android.R.id.background);
        process.setId(1, android.R.id.progress);
        seekBar.setProgressDrawable(process);
        currentTimeView = findViewById(R.id.current_textView);
        totalTimeView = findViewById(R.id.total_textView);
        separatorView = findViewById(R.id.halving_line);
    }

    private void showPlayIcon() {
        playButton.setImageResource(playIconRes);
    }

    @Override
    public void addListener(@NonNull SliceListener listener) {
        listeners.add(listener);
    }

    public ImageView getPlayImageView() {
        return playButton;
    }

    @Override
    public void onClick(View v) {
        // While interruptControl is set, every button click is ignored.
        if (interruptControl) {
            return;
        }
        if (v == playButton) {
            // The controller first updates its own icon and state, then notifies the listeners.
            if (playing) {
                onPause();
                for (SliceListener listener : listeners) {
                    listener.onPauseClicked();
                }
            } else {
                onStart();
                for (SliceListener listener : listeners) {
                    listener.onPlayClicked();
                }
            }
        } else if (v == nextButton) {
            // The controller does not change videoIndex itself; the host must call setVideoIndex
            // after it handles onSliceSelected.
            if (videoIndex < videoCount - 1) {
                for (SliceListener listener : listeners) {
                    listener.onSliceSelected(videoIndex + 1);
                }
            }
        } else if (v == prevButton) {
            if (videoIndex > 0) {
                for (SliceListener listener : listeners) {
                    listener.onSliceSelected(videoIndex - 1);
                }
            }
        }
    }

    @Override
    public void onPause() {
        playing = false;
        playButton.setImageResource(playIconRes);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user update the label and send onSeekTo, so setProgress calls from
        // setCurrentTimeMs and onStop are not echoed back to the listeners.
        if (fromUser) {
            currentTimeView.setText(formatTime(progress, timeFormatType).first);
            for (SliceListener listener : listeners) {
                listener.onSeekTo(progress);
            }
        }
    }

    @Override
    public void onStart() {
        playing = true;
        playButton.setImageResource(pauseIconRes);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        for (SliceListener listener : listeners) {
            listener.onSeekStart(seekBar.getProgress());
        }
    }

    @Override
    public void onStop() {
        playing = false;
        playButton.setImageResource(playIconRes);
        // This is a programmatic change, so onProgressChanged sends no onSeekTo.
        seekBar.setProgress(0);
        currentTimeView.setText(formatTime(0, timeFormatType).first);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        for (SliceListener listener : listeners) {
            listener.onSeekEnd(seekBar.getProgress());
        }
    }

    public void setChangeSliceEnabled(boolean enabled) {
        // GONE also takes the buttons out of the layout, so they take up no space.
        prevButton.setVisibility(enabled ? VISIBLE : GONE);
        nextButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setCurrentTimeLocationLeft(boolean left) {
        // Left keeps the labels in the order current, separator, total from the parent's start
        // edge. Right places total at the parent's end edge, with the separator and then the
        // current time to its left. Each branch sets the anchored view first and then the views
        // that depend on it.
        if (left) {
            RelativeLayout.LayoutParams currentParam = (LayoutParams) currentTimeView.getLayoutParams();
            currentParam.removeRule(START_OF);
            currentParam.addRule(ALIGN_PARENT_START);
            currentTimeView.setLayoutParams(currentParam);

            RelativeLayout.LayoutParams halfParam = (LayoutParams) separatorView.getLayoutParams();
            halfParam.addRule(END_OF, currentTimeView.getId());
            halfParam.removeRule(START_OF);
            separatorView.setLayoutParams(halfParam);

            RelativeLayout.LayoutParams totalParam = (LayoutParams) totalTimeView.getLayoutParams();
            totalParam.addRule(END_OF, separatorView.getId());
            totalParam.removeRule(ALIGN_PARENT_END);
            totalTimeView.setLayoutParams(totalParam);
        } else {
            RelativeLayout.LayoutParams totalParam = (LayoutParams) totalTimeView.getLayoutParams();
            totalParam.removeRule(END_OF);
            totalParam.addRule(ALIGN_PARENT_END);
            totalTimeView.setLayoutParams(totalParam);

            RelativeLayout.LayoutParams halfParam = (LayoutParams) separatorView.getLayoutParams();
            halfParam.removeRule(END_OF);
            halfParam.addRule(START_OF, totalTimeView.getId());
            separatorView.setLayoutParams(halfParam);

            RelativeLayout.LayoutParams currentParam = (LayoutParams) currentTimeView.getLayoutParams();
            currentParam.addRule(START_OF, separatorView.getId());
            currentParam.removeRule(ALIGN_PARENT_START);
            currentTimeView.setLayoutParams(currentParam);
        }
    }

    @Override
    public void setCurrentTimeMs(long timeMs) {
        if (seekBar != null) {
            // The time is cast to int because it is used as seek bar progress in milliseconds.
            seekBar.setProgress((int) timeMs);
        }

        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(timeMs, timeFormatType).first);
        }
    }

    public void setInterruptControl(boolean interruptControl) {
        this.interruptControl = interruptControl;
    }

    public void setNextClickable(boolean clickable) {
        if (clickable) {
            // Full opacity marks the button as usable and a half-transparent one as disabled.
            nextButton.setAlpha(1f);
            nextButton.setClickable(true);
        } else {
            nextButton.setAlpha(0.5f);
            nextButton.setClickable(false);
        }
    }

    public void setPlayButtonEnabled(boolean enabled) {
        playButton.setEnabled(enabled);
        // A disabled play button gets no clicks, so onClick never sees it.
        playButton.setAlpha(enabled ? 1f : 0.5f);
    }

    public void setPrevClickable(boolean clickable) {
        if (clickable) {
            prevButton.setAlpha(1f);
            prevButton.setClickable(true);
        } else {
            prevButton.setAlpha(0.5f);
            prevButton.setClickable(false);
        }
    }

    public void setSeekEnabled(boolean enable) {
        seekBar.setEnabled(enable);
    }

    public void setTotalTimeMs(long timeMs) {
        if (seekBar != null) {
            // Making the seek bar maximum equal the total milliseconds lets progress values be
            // sent to listeners directly as times.
            seekBar.setMax((int) timeMs);
        }

        if (totalTimeView != null) {
            // The total time picks its own layout, and that type is stored so current times use it
            // too. For example 90000 ms gives "1:30.00" with type 2, so 5000 ms then shows as
            // "0:05.00".
            Pair<String, Integer> pairTimeFormat = formatTime(timeMs, null);
            totalTimeView.setText(pairTimeFormat.first);
            timeFormatType = pairTimeFormat.second;
            // Size the current time view by the total time's text with every digit replaced by '4'
            String currentTimeExampleText = pairTimeFormat.first.replaceAll("\\d", "4");
            // Setting a minimum width from a string of the same shape helps keep the label's width
            // steady as the digits change.
            currentTimeView.setMinWidth((int) currentTimeView.getPaint().measureText(currentTimeExampleText));
        }
    }

    public void setVideoIndex(int index) {
        // A repeated index changes nothing.
        if (videoIndex == index) {
            return;
        }

        // With zero or one video the index is not stored and the buttons are left as they are.
        if(videoCount <=1)
            return;

        videoIndex = index;
        // For example, with 3 videos and index 2, previous stays usable and next is dimmed.
        setPrevClickable(videoIndex != 0);
        setNextClickable(videoIndex < videoCount - 1);
    }

    public void setVideoNumber(int number) {
        videoCount = number;
        // Only a count of exactly 1 disables both buttons here; other counts leave them until
        // setVideoIndex runs.
        if (videoCount == 1) {
            setNextClickable(false);
            setPrevClickable(false);
        }
    }
}
