/*
 * Single chainable title setter that returns the builder; BottomMenuSplitModel2 implements it by
 * setting the model id.
 */
package com.fendevan.editorwidget.menu.model;

import androidx.annotation.Nullable;

public interface BottomMenuTitleBuilder {
    BottomMenuTitleBuilder title(@Nullable CharSequence p0);
}
