/*
 * Chained setter contract that GridViewModel implements for a media grid cell, covering callbacks,
 * page flags, selection, number, thumbnail path, dimension ratio and title; each call returns the
 * builder so settings can be linked in one expression.
 */
package app.vlog.grid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A ModelBuilder interface for a {@link com.airbnb.epoxy.GeneratedModel} subclass.
 */
public interface GridViewModelBuilder {
    /**
     * GridViewModel stores this callback in its base edit-click slot rather than a separate
     * long-click field.
     */
    GridViewModelBuilder setOnLongClick(@Nullable UnitCallback<Unit> value);

    GridViewModelBuilder setLockPage(boolean lockPage);

    /**
     * In GridViewModel the title becomes the model id, not a displayed field.
     */
    GridViewModelBuilder setTitle(@Nullable CharSequence sequence);

    GridViewModelBuilder setHidePage(boolean hidePage);

    GridViewModelBuilder setSelected(boolean selected);

    GridViewModelBuilder setOnClick(@Nullable UnitCallback<Unit> value);

    GridViewModelBuilder setDimensionRatio(@NonNull String dimensionRatio);

    /**
     * Declared non-null; GridViewModel passes it straight to the base setPath.
     */
    GridViewModelBuilder setThumbnailPath(@NonNull String thumbnailPath);

    GridViewModelBuilder setEditVisible(boolean editVisible);

    GridViewModelBuilder setNumber(int number);
}
