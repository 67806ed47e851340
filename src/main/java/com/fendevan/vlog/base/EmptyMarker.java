package com.fendevan.vlog.base;

/**
 * Marks the view side of a screen's presenter: the screen itself implements it, so
 * {@code app.permission.LifecycleBinder} can tie the presenter's requests to that screen.
 */
public interface EmptyMarker {
}
