/*
 * Chained setter contract for the add-grid cell model covering title, pro-logo visibility, click
 * callback and dimension ratio, each call returning the builder so settings can be linked.
 */
package app.vlog.grid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface AddGridViewModelBuilder {
    AddGridViewModelBuilder setTitle(@Nullable CharSequence sequence);

    AddGridViewModelBuilder setShowProLogo(boolean showProLogo);

    AddGridViewModelBuilder setOnClick(@Nullable UnitCallback<Unit> value);

    AddGridViewModelBuilder setDimensionRatio(@NonNull String dimensionRatio);
}
