/*
 * Lists the chainable setters for an album choice item. CreateAlbumModel implements each of them
 * and returns itself.
 */
package com.fendevan.filter.manage.ui.create;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

/**
 * Builder interface for {@link CreateAlbumModel}.
 */
public interface CreateAlbumModelBuilder {

    CreateAlbumModelBuilder setAlbum(@Nullable Album album);

    CreateAlbumModelBuilder setSpanSizes(@Nullable Number... spanSizes);

    CreateAlbumModelBuilder setHasSelected(boolean hasSelected);

    /**
     * Must be non-null; the function receives the Album of the item.
     */
    CreateAlbumModelBuilder setClickListener(@NonNull kotlin.jvm.functions.Function1<? super Album, Unit> clickListener);
}
