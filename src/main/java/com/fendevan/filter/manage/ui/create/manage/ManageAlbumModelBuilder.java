/*
 * Declares the chainable setters for a filter entry inside an album. ManageAlbumModel implements
 * them, stores each value under its own field name, and returns itself so calls chain. Every
 * setter except setSpanSizes records a mutation in that model.
 */
package com.fendevan.filter.manage.ui.create.manage;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.Filter;

/**
 * Builder interface for {@link ManageAlbumModel}.
 */
public interface ManageAlbumModelBuilder {

    ManageAlbumModelBuilder setHasFavorite(boolean hasFavorite);

    /**
     * Declared non-null, so a Callback must always be passed.
     */
    ManageAlbumModelBuilder setCallback(@NonNull ManageAlbumController.Callback callback);

    ManageAlbumModelBuilder setSpanSizes(@Nullable Number... spanSizes);

    /**
     * Toggles the row's selection mode, which the model stores as its edit mode flag.
     */
    ManageAlbumModelBuilder setSelectedMode(boolean selectedMode);

    /**
     * Stored as the cover path and used in equality alongside the bitmap.
     */
    ManageAlbumModelBuilder setCustomBitmapMD5(@Nullable String customBitmapMD5);

    ManageAlbumModelBuilder setContext(@Nullable Context context);

    ManageAlbumModelBuilder setFilterInfo(@Nullable Filter filterInfo);

    /**
     * Stored as the model's visible flag.
     */
    ManageAlbumModelBuilder setHasSelected(boolean hasSelected);

    ManageAlbumModelBuilder setCustomBitmap(@Nullable Bitmap customBitmap);

    ManageAlbumModelBuilder setName(@Nullable String name);
}
