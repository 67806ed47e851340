package com.fendevan.filter.manage.ui.collection;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.OnlineFilter;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * A builder interface to ease constructing a {@link OnlineFilterGridModel}.
 */
public interface OnlineFilterCollectionModelBuilder {
    /**
     * Builder names differ from the model's properties. For example, customBitmapCallback is
     * stored as the item click listener and customBitmapMD5 is stored as coverPath.
     */
    OnlineFilterCollectionModelBuilder setOnlineFilter(@Nullable OnlineFilter onlineFilter);

    OnlineFilterCollectionModelBuilder setCustomBitmap(@Nullable Bitmap customBitmap);

    OnlineFilterCollectionModelBuilder setKey(@Nullable CharSequence key);

    OnlineFilterCollectionModelBuilder setSelected(boolean selected);

    OnlineFilterCollectionModelBuilder setCustomBitmapCallback(@Nullable NoArgFunction<Unit> customBitmapCallback);

    OnlineFilterCollectionModelBuilder setCustomBitmapMD5(@Nullable String customBitmapMD5);

    /**
     * coverUrl and filterName are declared non-null, while the other reference setters accept
     * null.
     */
    OnlineFilterCollectionModelBuilder setCoverUrl(@NonNull String coverUrl);

    OnlineFilterCollectionModelBuilder setPro(boolean pro);

    OnlineFilterCollectionModelBuilder setFilterName(@NonNull String filterName);
}
