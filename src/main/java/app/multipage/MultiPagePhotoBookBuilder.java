/*
 * Declares the chained setters that MultiPagePhotoBookModel implements: a title, media URI and
 * thumbnail URI for each of two pages, plus a ratio, a height value, a single-thumbnail flag and a
 * title. Each setter returns the builder so calls can chain.
 */
package app.multipage;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MultiPagePhotoBookBuilder {

    MultiPagePhotoBookBuilder setFirstMediaUri(@Nullable Uri firstMediaUri);

    MultiPagePhotoBookBuilder setSecondMediaUri(@Nullable Uri secondMediaUri);

    MultiPagePhotoBookBuilder setPageSecondTitle(@NonNull String pageSecondTitle);

    MultiPagePhotoBookBuilder setWidthHeightRatio(float widthHeightRatio);

    MultiPagePhotoBookBuilder setPageFirstTitle(@NonNull String pageFirstTitle);

    MultiPagePhotoBookBuilder setMaxHeightThumbnail(int maxHeightThumbnail);

    /**
     * In MultiPagePhotoBookModel this only sets the Epoxy model id from the text; nothing is
     * stored as a title.
     */
    MultiPagePhotoBookBuilder setTitle(@Nullable CharSequence title);

    MultiPagePhotoBookBuilder setSecondThumbnailUri(@Nullable Uri secondThumbnailUri);

    MultiPagePhotoBookBuilder setSingleThumbnail(boolean singleThumbnail);

    MultiPagePhotoBookBuilder setFirstThumbnailUri(@Nullable Uri firstThumbnailUri);
}
