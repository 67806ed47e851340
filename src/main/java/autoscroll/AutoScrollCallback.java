package autoscroll;

import ui.viewport.ViewportHost;

/**
 * The dragging side of edge auto-scroll: which way an edge is being dragged, and the drag that one
 * auto-scroll step makes (the moved pixels, 0 when nothing moved).
 */
public interface AutoScrollCallback {
    boolean isDraggingLeft();

    boolean isDraggingRight();

    int onDragOffset(float distanceX);

    /**
     * The auto-scrolling list asks its host the same three things under its own names: scroll
     * right while dragging right, left while dragging left, and each step's pixels from the drag.
     */
    static ViewportHost asViewportHost(AutoScrollCallback callback) {
        return new ViewportHost() {
            @Override
            public boolean isEnabled() {
                return callback.isDraggingRight();
            }

            @Override
            public boolean isVisible() {
                return callback.isDraggingLeft();
            }

            @Override
            public int toPixels(float dp) {
                return callback.onDragOffset(dp);
            }
        };
    }
}
