/*
 * Declares the chainable setters for a title row: the key, title text, optional icon and edit-text
 * resources, arrow visibility, and click and edit actions.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface SubtitleFontTitleModelBuilder {
    SubtitleFontTitleModelBuilder key(@Nullable CharSequence charSequence);

    SubtitleFontTitleModelBuilder editAction(@Nullable NoArgFunction<Unit> action);

    SubtitleFontTitleModelBuilder clickAction(@Nullable NoArgFunction<Unit> action);

    SubtitleFontTitleModelBuilder showArrow(boolean z);

    SubtitleFontTitleModelBuilder title(@Nullable String str);

    SubtitleFontTitleModelBuilder editRes(@Nullable Integer num);

    SubtitleFontTitleModelBuilder iconRes(@Nullable Integer num);
}
