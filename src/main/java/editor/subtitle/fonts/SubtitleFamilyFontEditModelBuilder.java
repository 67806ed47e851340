/*
 * Declares the chained setters for the family font edit row. Each returns the builder so calls can
 * be chained, and in the implementing class setText supplies the row's id rather than displayed
 * text.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

/**
 * Builder methods implemented by {@link SubtitleFamilyFontEditModel}.
 */
public interface SubtitleFamilyFontEditModelBuilder {
    SubtitleFamilyFontEditModelBuilder setSubtitleFontsItem(@Nullable SubtitleFontsItem item);

    SubtitleFamilyFontEditModelBuilder setFavoriteState(boolean value);

    SubtitleFamilyFontEditModelBuilder setTopListener(@androidx.annotation.NonNull OneArgFunction<? super Boolean, Unit> listener);

    SubtitleFamilyFontEditModelBuilder setShowFavoriteIcon(boolean value);

    SubtitleFamilyFontEditModelBuilder setBottomListener(@androidx.annotation.NonNull OneArgFunction<? super Boolean, Unit> listener);

    SubtitleFamilyFontEditModelBuilder setFamilyFont(boolean value);

    SubtitleFamilyFontEditModelBuilder setChecked(boolean value);

    SubtitleFamilyFontEditModelBuilder setCanShow(boolean value);

    SubtitleFamilyFontEditModelBuilder setText(@Nullable CharSequence key);

    SubtitleFamilyFontEditModelBuilder setOnClickAction(@androidx.annotation.NonNull NoArgFunction<Unit> action);
}
