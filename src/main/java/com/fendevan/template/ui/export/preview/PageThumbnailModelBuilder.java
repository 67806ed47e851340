/*
 * Chainable builder interface for a page thumbnail model; both the path setter and id return the
 * builder.
 */
package com.fendevan.template.ui.export.preview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PageThumbnailModelBuilder {
    /**
     * @param thumbnailPath Model field setter for "thumbnailPath"
     */
    PageThumbnailModelBuilder setThumbnailPath(@NonNull String thumbnailPath);

    PageThumbnailModelBuilder id(@Nullable Number... ids);
}
