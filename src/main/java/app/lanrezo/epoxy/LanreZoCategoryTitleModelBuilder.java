/*
 * Chainable setter contract for the category title row. Each method returns the builder, and
 * LanreZoCategoryTitleModel narrows the return type to itself.
 */
package app.lanrezo.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface LanreZoCategoryTitleModelBuilder {
    LanreZoCategoryTitleModelBuilder setNeedMarginTop(boolean needMarginTop);

    LanreZoCategoryTitleModelBuilder id(@Nullable CharSequence key);

    /**
     * Implemented as a span size override for the row, not a click handler. setOnClick is the
     * method that sets the click action.
     */
    LanreZoCategoryTitleModelBuilder setClickListener(@Nullable EpoxyModel.SpanSizeOverrideCallback onVisibilityStateChangedListener);

    LanreZoCategoryTitleModelBuilder setOnClick(@Nullable NoArgFunction<Unit> clickAction);

    LanreZoCategoryTitleModelBuilder setTitleKey(@NonNull String titleKey);

    LanreZoCategoryTitleModelBuilder setShowCreate2(boolean showCreate);
}
