/*
 * Chainable builder contract for a subtitle-font panel row. Along with the font item, family name
 * and family flags it shares with SubtitleFontEditModelBuilder, it adds loading, selected,
 * enabled, visible and expanded flags, an int position and count, and an EpoxyBinder payload. It
 * also takes callbacks for dismiss, apply, retry, click, favorite and family taps, and Boolean
 * expand or selection changes. Each setter returns the builder so calls can be chained.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;
import com.fendevan.vlog.base.epoxy.EpoxyBinder;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public interface SubtitleFontPanelModelBuilder  {

    SubtitleFontPanelModelBuilder subtitleFontsItem(@Nullable SubtitleFontsItem item);

    SubtitleFontPanelModelBuilder familyFont(boolean value);

    /**
     * Nullable, so the row can be built without a binder payload.
     */
    SubtitleFontPanelModelBuilder payload(@Nullable EpoxyBinder binder);

    SubtitleFontPanelModelBuilder visible(boolean value);

    SubtitleFontPanelModelBuilder favorite(boolean value);

    SubtitleFontPanelModelBuilder familyName(@NonNull String name);

    SubtitleFontPanelModelBuilder onDismiss(@Nullable NoArgFunction<Unit> listener);

    SubtitleFontPanelModelBuilder onExpandChanged(@NonNull OneArgFunction<? super Boolean, Unit> listener);

    SubtitleFontPanelModelBuilder expandFamily(boolean value);

    SubtitleFontPanelModelBuilder onApply(@Nullable NoArgFunction<Unit> listener);

    SubtitleFontPanelModelBuilder onClick(@Nullable NoArgFunction<Unit> listener);

    SubtitleFontPanelModelBuilder id(@Nullable CharSequence key);

    SubtitleFontPanelModelBuilder loading(boolean value);

    SubtitleFontPanelModelBuilder selected(boolean value);

    SubtitleFontPanelModelBuilder enabled(boolean value);

    SubtitleFontPanelModelBuilder onFavoriteClick(@Nullable NoArgFunction<Unit> listener);

    SubtitleFontPanelModelBuilder onFamilyClick(@NonNull NoArgFunction<Unit> listener);

    SubtitleFontPanelModelBuilder onSelectionChanged(@NonNull OneArgFunction<? super Boolean, Unit> listener);

    SubtitleFontPanelModelBuilder onRetry(@Nullable NoArgFunction<Unit> listener);

    SubtitleFontPanelModelBuilder canShow(boolean value);

    SubtitleFontPanelModelBuilder expanded(boolean value);

    /**
     * Position and count are plain ints; this contract sets no range for either.
     */
    SubtitleFontPanelModelBuilder position(int position);

    SubtitleFontPanelModelBuilder count(int count);
}
