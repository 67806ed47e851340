/*
 * Chainable setter contract for the style row, implemented by LanreZoStyleModel2. Each method
 * returns the builder, so several setters can be chained before the model is added.
 */
package app.lanrezo.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface LanreZoStyleModelBuilder {
    LanreZoStyleModelBuilder setChecked(boolean checked);

    LanreZoStyleModelBuilder setHexColors(@NonNull List<String> hexColors);

    LanreZoStyleModelBuilder setSubtitleFontName(@NonNull String subtitleFontName);

    /**
     * The implementation stores this action in optionClickListener, separate from the one
     * setOnClick stores.
     */
    LanreZoStyleModelBuilder setOnLongClick(@NonNull NoArgFunction<Unit> clickAction);

    LanreZoStyleModelBuilder setSelected(boolean selected);

    LanreZoStyleModelBuilder setTitleFontName(@NonNull String titleFontName);

    /**
     * The implementation stores this price in score C, setContentFontPrice in score B and
     * setHeadFontPrice in score A.
     */
    LanreZoStyleModelBuilder setSubheadFontPrice(double subheadFontPrice);

    LanreZoStyleModelBuilder setDefaultStyle(boolean defaultFont);

    LanreZoStyleModelBuilder id(@Nullable CharSequence key);

    /**
     * Varargs form of the id key. The implementation forwards the array to the superclass id
     * without calling onMutation.
     */
    LanreZoStyleModelBuilder id(@Nullable Number... key);

    LanreZoStyleModelBuilder setOnClick(@NonNull NoArgFunction<Unit> clickAction);

    LanreZoStyleModelBuilder setShowMoreOption(boolean showMoreOption);

    LanreZoStyleModelBuilder setContentFontPrice(double contentFontPrice);

    LanreZoStyleModelBuilder setContentFontName(@NonNull String contentFontName);

    LanreZoStyleModelBuilder setHeadFontPrice(double headFontPrice);

    LanreZoStyleModelBuilder setInStyleListPage(boolean inStyleListPage);

    LanreZoStyleModelBuilder setStyleName(@NonNull String styleName);
}
