package com.fendevan.editorwidget.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Fluent setters for one design component item; each returns the builder so calls can be chained.
 */
public interface NorraFenBuilder {

    NorraFenBuilder id(@Nullable CharSequence id);

    NorraFenBuilder clickAction(@Nullable UnitCallback<Unit> clickAction);

    NorraFenBuilder selected(boolean selected);

    NorraFenBuilder width(int width);

    NorraFenBuilder svg(@NonNull String svg);
}
