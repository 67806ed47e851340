/*
 * Chainable setter contract for the colour row, implemented by LanreZoColorModel2. Each call
 * returns the builder, so a row can be configured in one expression.
 */
package app.lanrezo.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface LanreZoColorModelBuilder {
    /**
     * The implementation stores this value through setVisibleItem.
     */
    LanreZoColorModelBuilder setSelected(boolean selected);

    LanreZoColorModelBuilder setHexColors(@NonNull List<String> hexColors);

    LanreZoColorModelBuilder setOnLongClick(@Nullable NoArgFunction<Unit> moreClickListener);

    LanreZoColorModelBuilder setShowMoreOption(boolean showMoreOption);

    LanreZoColorModelBuilder setAutoView(boolean autoView);

    LanreZoColorModelBuilder id(@Nullable CharSequence key);

    /**
     * Implemented as a span size override for the row, with no onMutation call.
     */
    LanreZoColorModelBuilder setClickListener(@Nullable EpoxyModel.SpanSizeOverrideCallback onVisibilityStateChangedListener);

    LanreZoColorModelBuilder setOnClick(@Nullable NoArgFunction<Unit> rootClickListener);

    LanreZoColorModelBuilder setShowShuffle(boolean showShuffle);

    LanreZoColorModelBuilder setStyleName(@NonNull String styleName);
}
