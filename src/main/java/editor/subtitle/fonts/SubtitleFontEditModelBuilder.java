/*
 * Chainable builder contract for an editable subtitle-font row, implemented by
 * SubtitleFontEditModel_. It carries the font item, boolean flags for checked, favorite, family
 * and show state, and a family name. It also takes callbacks for clicks, favorite and family taps,
 * and Boolean checked or expand changes. The three boolean-change callbacks, onFamilyClick and
 * familyName are @NonNull; the other object setters accept null.
 */
package editor.subtitle.fonts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;

import kotlin.Unit;

import app.callback.NoArgFunction;
import app.callback.OneArgFunction;

public interface SubtitleFontEditModelBuilder  {

    SubtitleFontEditModelBuilder subtitleFontsItem(@Nullable SubtitleFontsItem item);

    SubtitleFontEditModelBuilder familyFont(boolean value);

    SubtitleFontEditModelBuilder checked(boolean value);

    SubtitleFontEditModelBuilder onCheckedChanged(@NonNull OneArgFunction<? super Boolean, Unit> listener);

    SubtitleFontEditModelBuilder favorite(boolean value);

    SubtitleFontEditModelBuilder familyName(@NonNull String name);

    SubtitleFontEditModelBuilder onExpandChanged(@NonNull OneArgFunction<? super Boolean, Unit> listener);

    SubtitleFontEditModelBuilder expandFamily(boolean value);

    SubtitleFontEditModelBuilder onClick(@Nullable NoArgFunction<Unit> listener);

    SubtitleFontEditModelBuilder id(@Nullable CharSequence key);

    SubtitleFontEditModelBuilder onFavoriteClick(@Nullable NoArgFunction<Unit> listener);

    SubtitleFontEditModelBuilder onFamilyClick(@NonNull NoArgFunction<Unit> listener);

    SubtitleFontEditModelBuilder canShow(boolean value);
}
