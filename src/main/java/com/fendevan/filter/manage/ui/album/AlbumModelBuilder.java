/*
 * Declares the chainable setters for a filter album row. Each returns the builder, so calls can be
 * strung together, and FilterAlbumModel narrows each return to itself.
 */
package com.fendevan.filter.manage.ui.album;

import android.view.View;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.filter.FilterGroup;

/**
 * Builder interface for {@link FilterAlbumModel}.
 */
public interface AlbumModelBuilder {

    AlbumModelBuilder setFilterGroup(@Nullable FilterGroup filterGroup);

    AlbumModelBuilder setAlbumRes(int albumRes);

    AlbumModelBuilder setAlbum(@Nullable CharSequence title);

    AlbumModelBuilder setFilterCount(int filterCount);

    AlbumModelBuilder setClickListener(@Nullable View.OnClickListener clickListener);
}
