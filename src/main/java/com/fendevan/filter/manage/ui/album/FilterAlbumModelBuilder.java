/*
 * Declares chainable setters for configuring an album list model. Each call sets one value and
 * returns the builder, so calls can be strung together before the model is used.
 */
package com.fendevan.filter.manage.ui.album;

import android.view.View;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.FilterGroup;

/**
 * A builder interface to ease constructing a {@link FilterAlbumModel}.
 */
public interface FilterAlbumModelBuilder {
    FilterAlbumModelBuilder setFilterCount(int filterCount);

    FilterAlbumModelBuilder setClickListener(@Nullable View.OnClickListener clickListener);

    FilterAlbumModelBuilder setAlbumRes(int albumRes);

    FilterAlbumModelBuilder setKey(@Nullable CharSequence key);

    FilterAlbumModelBuilder setAlbum(@Nullable FilterGroup album);
}
