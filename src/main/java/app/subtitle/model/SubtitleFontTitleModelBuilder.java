/*
 * Declares chained setters for a model with a title, an optional icon resource, an arrow flag, a
 * nullable click listener and a key; each setter returns the builder.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Chained setters for {@link SubtitleFontTitleModel_}.
 */
public interface SubtitleFontTitleModelBuilder {
    SubtitleFontTitleModelBuilder showArrow(boolean showArrow);

    SubtitleFontTitleModelBuilder setKey(@Nullable CharSequence key);

    SubtitleFontTitleModelBuilder setOnClick(@Nullable UnitCallback<Unit> clickListener);

    SubtitleFontTitleModelBuilder title(@Nullable String title);

    SubtitleFontTitleModelBuilder iconRes(@Nullable Integer iconRes);
}
