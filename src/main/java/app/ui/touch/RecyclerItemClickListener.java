/*
 * Turns raw touches on a RecyclerView into item click, long-press and double-click callbacks. It
 * feeds events to one GestureDetector and maps each gesture's coordinates to the child under them
 * and to that child's adapter position. Events arrive through onInterceptTouchEvent and, once the
 * RecyclerView intercepts, through onTouchEvent. Whether single taps wait for double-tap
 * detection, and whether gestures take touches away from children, are fixed at construction.
 */
package app.ui.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    private final GestureDetector gestureDetector;
    private final OnItemClickListener listener;
    /**
     * When true, clicks fire from onSingleTapConfirmed, after a second tap can no longer follow,
     * and a double tap yields only onItemDoubleClick. When false, onSingleTapUp fires clicks at
     * once, so two quick taps give two clicks and no double click.
     */
    private final boolean doubleTapEnabled;
    /**
     * When true, a gesture the detector reports as handled makes the RecyclerView intercept the
     * stream, so child views stop receiving it.
     */
    private final boolean consumeTouch;


    /**
     * Defaults to immediate single taps and never intercepting, so children keep their own touch
     * handling.
     */
    public RecyclerItemClickListener(RecyclerView recyclerView, OnItemClickListener listener) {
        this(recyclerView, listener, false, false);
    }

    public RecyclerItemClickListener(
            final RecyclerView recyclerView,
            OnItemClickListener listener,
            boolean doubleTapEnabled,
            boolean consumeTouch
    ) {
        this.doubleTapEnabled = doubleTapEnabled;
        this.listener = listener;
        this.consumeTouch = consumeTouch;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onSingleTapUp(MotionEvent e) {
                if (!doubleTapEnabled) {
                    handleSingleTap(e);
                    return true;
                } else {
                    return super.onSingleTapUp(e);
                }
            }

            @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                if (doubleTapEnabled) {
                    handleSingleTap(e);
                    return true;
                } else {
                    return super.onSingleTapConfirmed(e);
                }
            }

            @Override public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    int adapterPos = recyclerView.getChildAdapterPosition(child);
                    // getChildAdapterPosition returns NO_POSITION (-1) when the child's adapter
                    // position is not known, for example while its removal is pending, and such
                    // touches are dropped.
                    if (adapterPos >= 0) {
                        listener.onItemLongPress(child, adapterPos);
                    }
                }
            }

            @Override public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapEnabled) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        int adapterPos = recyclerView.getChildAdapterPosition(child);
                        if (adapterPos >= 0) {
                            listener.onItemDoubleClick(child, adapterPos, e);
                        }
                        // Returns true as soon as a child is found, even when its position is -1,
                        // so the double tap counts as handled without any callback.
                        return true;
                    }
                }
                return super.onDoubleTap(e);
            }

            private void handleSingleTap(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    int adapterPos = recyclerView.getChildAdapterPosition(child);
                    if (adapterPos >= 0) {
                        listener.onItemClick(child, adapterPos, e);
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // The detector must see every event, including those passed on to children, or it could
        // not follow the down-to-up sequence of a tap.
        boolean gestureResult = gestureDetector.onTouchEvent(e);
        if (consumeTouch) {
            return gestureResult;
        } else {
            return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
        // An intercepted down comes here too, after onInterceptTouchEvent fed it to the detector.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            gestureDetector.onTouchEvent(e);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MotionEvent e);
        void onItemLongPress(View view, int position);
        void onItemDoubleClick(View view, int position, MotionEvent e);
    }

    /**
     * No-op implementation of all three callbacks, so a caller can override only the ones it
     * needs.
     */
    public static class SimpleOnItemClickListener implements OnItemClickListener {

        @Override public void onItemClick(View view, int position, MotionEvent e) {
        }

        @Override public void onItemLongPress(View view, int position) {
        }

        @Override public void onItemDoubleClick(View view, int position, MotionEvent e) {

        }
    }
}
