/*
 * Turns a downward drag into a pull of the first child: once the finger is more than the touch
 * slop below where it went down, startPull flags the gesture, later moves shift that child and
 * report progress, and the release either completes, leaving the child where it was dropped, or
 * cancels and puts it back. Without a callback the child still moves.
 */
package com.fendevan.flow.ui.tutorial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pull down to leave (PostsDetailActivity): a vertical drag moves the content down and reports how
 * far, as a share of the layout's height; let go past a quarter of it the pull completes, otherwise
 * the content goes back and the pull is cancelled.
 */
public class PullBackLayout extends FrameLayout {

    public interface PullCallback {
        void onPullStart();

        void onPull(float progress);

        void onPullCancel();

        void onPullComplete();
    }

    private static final float COMPLETE_AT = 0.25f;

    /**
     * Distance in pixels, scaled for the screen, that a finger must travel down before a drag
     * counts as a pull.
     */
    private final int touchSlop;
    private PullCallback callback;
    private float downY;
    private boolean pulling;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(PullCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel counts, so upward or sideways scrolls stay with the
                // children; returning true hands the rest of the gesture to onTouchEvent.
                if (event.getY() - downY > touchSlop) {
                    startPull();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Claiming the down lets the layout receive the moves when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && event.getY() - downY > touchSlop) {
                    startPull();
                }
                if (pulling) {
                    // Dragging back above the start is clamped to zero, so the content never moves
                    // up; e.g. with height 2000 and dy 600 the reported progress is 0.3, and the
                    // height check avoids dividing by zero before layout.
                    float dy = Math.max(0, event.getY() - downY);
                    if (getChildCount() > 0) {
                        getChildAt(0).setTranslationY(dy);
                    }
                    if (callback != null) {
                        callback.onPull(getHeight() > 0 ? dy / getHeight() : 0f);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    float progress = getHeight() > 0 ? Math.max(0, event.getY() - downY) / getHeight() : 0f;
                    // Progress is taken at the release point and must be strictly above the
                    // quarter: with height 2000, 500 px cancels and 501 completes; a cancel event
                    // always cancels, whatever the distance.
                    if (progress > COMPLETE_AT && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (callback != null) {
                            callback.onPullComplete();
                        }
                    } else {
                        if (getChildCount() > 0) {
                            getChildAt(0).setTranslationY(0);
                        }
                        if (callback != null) {
                            // Progress is reported back at 0 before the cancel, matching the
                            // child's reset position.
                            callback.onPull(0f);
                            callback.onPullCancel();
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startPull() {
        pulling = true;
        if (callback != null) {
            callback.onPullStart();
        }
    }
}
