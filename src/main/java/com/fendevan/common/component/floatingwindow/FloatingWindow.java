/*
 * Something that can be added to the window manager as a view with its own layout params.
 */
package com.fendevan.common.component.floatingwindow;

import android.view.View;
import android.view.ViewGroup;

public interface FloatingWindow {
    ViewGroup.LayoutParams getLayoutParamsForWindowManager();
    View getView();
}
