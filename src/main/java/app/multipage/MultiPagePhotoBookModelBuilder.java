/*
 * Declares the chainable setters of the two-image photo-book page model. They cover a media URI
 * and a thumbnail URI per image, two titles, the ratio and maximum thumbnail height, a
 * single-thumbnail flag and a CharSequence id. Each returns the builder, and
 * MultiPagePhotoBookModel2 narrows it to itself.
 */
package app.multipage;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MultiPagePhotoBookModelBuilder {
    MultiPagePhotoBookModelBuilder secondMediaUri(@Nullable Uri secondMediaUri);

    MultiPagePhotoBookModelBuilder firstThumbnailUri(@Nullable Uri firstThumbnailUri);

    MultiPagePhotoBookModelBuilder maxHeightThumbnail(int maxHeightThumbnail);

    MultiPagePhotoBookModelBuilder pageSecondTitle(@NonNull String pageSecondTitle);

    MultiPagePhotoBookModelBuilder id(@Nullable CharSequence pageTitle);

    MultiPagePhotoBookModelBuilder firstMediaUri(@Nullable Uri firstMediaUri);

    MultiPagePhotoBookModelBuilder secondThumbnailUri(@Nullable Uri secondThumbnailUri);

    MultiPagePhotoBookModelBuilder widthHeightRatio(float widthHeightRatio);

    MultiPagePhotoBookModelBuilder pageFirstTitle(@NonNull String pageFirstTitle);

    MultiPagePhotoBookModelBuilder isSingleThumbnail(boolean singleThumbnail);
}
