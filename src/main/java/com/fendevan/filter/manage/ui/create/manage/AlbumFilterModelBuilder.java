package com.fendevan.filter.manage.ui.create.manage;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.Filter;

/**
 * A builder interface to generate {@link AlbumFilterModel AlbumFilterModel} instances.
 */
public interface AlbumFilterModelBuilder {
  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder callback(@NonNull ManageAlbumController.Callback callback);

  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder context(@Nullable Context context);

  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder hasFavorite(boolean hasFavorite);

  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder filterInfo(@Nullable Filter filterInfo);

  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder customBitmap(@Nullable Bitmap customBitmap);

  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder ids(@Nullable Number... ids);

  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder customBitmapMD5(@Nullable String customBitmapMD5);

  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder selectedMode(boolean selectedMode);

  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder hasSelected(boolean hasSelected);

  /**
   * Set this value on the model before adding it to the builder.
   */
  AlbumFilterModelBuilder name(@Nullable String name);

}
