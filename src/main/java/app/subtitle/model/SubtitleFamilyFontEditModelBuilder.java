/*
 * Declares fluent setters for a model that carries a SubtitleFontsItem, three listeners and the
 * flags top, bottom, favorite, checked and canShow. Each setter returns the builder, so a caller
 * can configure one model in a single chained expression.
 */
package app.subtitle.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem;

import kotlin.Unit;

import callback.BooleanCallback;
import callback.UnitCallback;

/**
 * Chained setters for {@link SubtitleFamilyFontEditModel_}.
 */
public interface SubtitleFamilyFontEditModelBuilder {
    SubtitleFamilyFontEditModelBuilder setOnFavoriteChange(@NonNull BooleanCallback<? super Boolean, Unit> favoriteClickListener);

    SubtitleFamilyFontEditModelBuilder top(boolean top);

    SubtitleFamilyFontEditModelBuilder favorite(boolean favorite);

    SubtitleFamilyFontEditModelBuilder bottom(boolean bottom);

    SubtitleFamilyFontEditModelBuilder checked(boolean checked);

    /**
     * Nullable key that the implementing model turns into its id.
     */
    SubtitleFamilyFontEditModelBuilder setKey(@Nullable CharSequence key);

    SubtitleFamilyFontEditModelBuilder setOnLongClick(@NonNull UnitCallback<Unit> longClickListener);

    SubtitleFamilyFontEditModelBuilder setOnCheckedChange(@NonNull BooleanCallback<? super Boolean, Unit> checkListener);

    SubtitleFamilyFontEditModelBuilder setSubtitleFontsItem(@Nullable SubtitleFontsItem item);

    SubtitleFamilyFontEditModelBuilder canShow(boolean canShow);
}
