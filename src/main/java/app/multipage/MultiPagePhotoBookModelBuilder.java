package app.multipage;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every setter returns the builder for chaining. The first and second page titles are non-null
 * Strings, but the overall page title is a nullable CharSequence.
 */
public interface MultiPagePhotoBookModelBuilder {
    MultiPagePhotoBookModelBuilder setSecondMediaUri(@Nullable Uri secondMediaUri);

    MultiPagePhotoBookModelBuilder setFirstThumbnailUri(@Nullable Uri firstThumbnailUri);

    MultiPagePhotoBookModelBuilder setMaxHeightThumbnail(int maxHeightThumbnail);

    MultiPagePhotoBookModelBuilder setPageSecondTitle(@NonNull String pageSecondTitle);

    MultiPagePhotoBookModelBuilder setPageTitle(@Nullable CharSequence pageTitle);

    MultiPagePhotoBookModelBuilder setFirstMediaUri(@Nullable Uri firstMediaUri);

    MultiPagePhotoBookModelBuilder setSecondThumbnailUri(@Nullable Uri secondThumbnailUri);

    MultiPagePhotoBookModelBuilder setWidthHeightRatio(float widthHeightRatio);

    MultiPagePhotoBookModelBuilder setPageFirstTitle(@NonNull String pageFirstTitle);

    MultiPagePhotoBookModelBuilder setSingleThumbnail(boolean singleThumbnail);
}
