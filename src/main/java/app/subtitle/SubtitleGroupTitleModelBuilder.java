/*
 * Chainable builder contract for the subtitle group title row. SubtitleGroupTitleModel implements
 * each method and returns itself, so selected, expanded, text and the click listener can be set in
 * one expression.
 */
package app.subtitle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.BooleanCallback;

public interface SubtitleGroupTitleModelBuilder {
    SubtitleGroupTitleModelBuilder selected(boolean selected);

    SubtitleGroupTitleModelBuilder title(@Nullable CharSequence title);

    SubtitleGroupTitleModelBuilder expanded(boolean expanded);

    SubtitleGroupTitleModelBuilder onClick(@NonNull BooleanCallback<? super View, Unit> listener);

    SubtitleGroupTitleModelBuilder text(@Nullable String text);
}
