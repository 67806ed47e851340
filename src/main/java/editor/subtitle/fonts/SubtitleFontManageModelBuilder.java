/*
 * Declares chained setters for a font management row: a key for the id, an item height, an
 * editable flag and two no-argument actions, each returning the builder.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Builder methods implemented by {@link SubtitleFontManageModel}.
 */
public interface SubtitleFontManageModelBuilder {
    SubtitleFontManageModelBuilder setText(@Nullable CharSequence key);

    SubtitleFontManageModelBuilder setHeight(int height);

    SubtitleFontManageModelBuilder setOnDeleteAction(@androidx.annotation.NonNull NoArgFunction<Unit> action);

    SubtitleFontManageModelBuilder setOnEditAction(@androidx.annotation.NonNull NoArgFunction<Unit> action);

    SubtitleFontManageModelBuilder setEditable(boolean editable);
}
