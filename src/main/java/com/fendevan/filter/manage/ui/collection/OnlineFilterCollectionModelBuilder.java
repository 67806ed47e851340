/*
 * Declares chainable setters that configure one online filter grid cell: the filter record, cover
 * image sources, selection, pro flag, title, click callback and list key. Every setter returns the
 * builder so calls can be chained.
 */
package com.fendevan.filter.manage.ui.collection;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.OnlineFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


/**
 * A builder interface to ease constructing a {@link OnlineFilterGridModel}.
 */
public interface OnlineFilterCollectionModelBuilder {
    OnlineFilterCollectionModelBuilder onlineFilter(@Nullable OnlineFilter onlineFilter);

    OnlineFilterCollectionModelBuilder customBitmap(@Nullable Bitmap customBitmap);

    OnlineFilterCollectionModelBuilder key(@Nullable CharSequence key);

    OnlineFilterCollectionModelBuilder isSelected(boolean selected);

    /**
     * The grid model stores this callback as its item click listener.
     */
    OnlineFilterCollectionModelBuilder setCustomBitmapCallback(@Nullable Function0<Unit> customBitmapCallback);

    OnlineFilterCollectionModelBuilder customBitmapMD5(@Nullable String customBitmapMD5);

    /**
     * coverUrl and filterName are marked non-null, unlike the other reference setters here.
     */
    OnlineFilterCollectionModelBuilder coverUrl(@NonNull String coverUrl);

    OnlineFilterCollectionModelBuilder isPro(boolean pro);

    OnlineFilterCollectionModelBuilder filterName(@NonNull String filterName);
}
