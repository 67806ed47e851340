/*
 * Turns the touch stream of a RecyclerView into item-tap, item-long-press, blank-double-tap and
 * empty-tap callbacks. Every event passes through onInterceptTouchEvent into a GestureDetector.
 * onDown decides from the touched child's adapter position whether the gesture is on a selectable
 * item and stores the answer in ignoreTap, which then gates both onSingleTapUp and onDoubleTap.
 * setEditing widens the selectable range and silences the blank double-tap.
 */
package com.fendevan.editorwidget.timeline;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TimelineTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    public interface TouchCallback {
        void onItemTap(View view, int position, MotionEvent event);

        void onItemLongPress(View view, int position);

        void onBlankDoubleTap();

        void onEmptyTap();
    }

    /**
     * Supplies an empty long-press so subclasses implement only the other three callbacks.
     */
    public static abstract class TouchCallbackAdapter implements TouchCallback {

        @Override
        public void onItemLongPress(View view, int position) {

        }
    }

    private final GestureDetector gestureDetector;
    private final boolean interceptEnabled;
    private final TouchCallback callback;
    /**
     * When true, any position with a child under the finger counts as selectable.
     */
    private boolean editing;
    /**
     * Set on each down event; true when the down landed off a selectable item.
     */
    private boolean ignoreTap;

    public TimelineTouchListener(final RecyclerView recyclerView, TouchCallback callback, boolean interceptEnabled) {
        this.callback = callback;
        this.interceptEnabled = interceptEnabled;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {

            private boolean isSelectableItem(MotionEvent event) {
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (child == null) return false;
                int position = recyclerView.getChildAdapterPosition(child);
                if (recyclerView.getAdapter() != null) {
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    // && binds before ||, so editing overrides the range check; without editing,
                    // the first and last positions are excluded, e.g. 10 items leave positions 1
                    // to 8 selectable.
                    return position >= 1 && position < itemCount - 1 || editing;
                } else {
                    return position >= 1 || editing;
                }
            }

            private void handleTap(final MotionEvent event) {
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (callback != null) {
                    if (child != null) {
                        int position = recyclerView.getChildAdapterPosition(child);
                        // When editing is off, a down outside the selectable range sets ignoreTap,
                        // so this runs only for taps that began on a selectable item; position 0
                        // still reports an empty tap.
                        if (position >= 1) {
                            callback.onItemTap(child, position, event);
                        } else {
                            callback.onEmptyTap();
                        }
                    } else {
                        callback.onEmptyTap();
                    }
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Reported only when the gesture started off a selectable item and editing is off.
                if (ignoreTap && !editing && callback != null) {
                    callback.onBlankDoubleTap();
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                ignoreTap = !isSelectableItem(e);
                return super.onDown(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && callback != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // NO_POSITION (-1) means the child is not bound to an adapter item; long
                    // presses are not filtered by ignoreTap, so position 0 and the last position
                    // are reported too.
                    if (position < 0) {
                        return;
                    }
                    callback.onItemLongPress(child, position);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                if (!ignoreTap) {
                    handleTap(event);
                    return true;
                } else {
                    return super.onSingleTapUp(event);
                }
            }
        });
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector sees every event even when not intercepting; returning true would take the
        // gesture away from the child views.
        boolean triggered = this.gestureDetector.onTouchEvent(e);
        if (interceptEnabled) {
            return triggered;
        } else {
            return false;
        }
    }

}
