package app.multipage;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every setter returns the builder for chaining; the page title is declared non-null, while URIs
 * and ids are nullable.
 */
public interface MultiPageNormalModelBuilder {
    MultiPageNormalModelBuilder setPageTitle(@NonNull String pageTitle);

    MultiPageNormalModelBuilder setMaxHeightThumbnail(int maxHeightThumbnail);

    MultiPageNormalModelBuilder setMediaUri(@Nullable Uri mediaUri);

    MultiPageNormalModelBuilder setIds(@Nullable Number... ids);

    MultiPageNormalModelBuilder setWidthHeightRatio(float widthHeightRatio);

    MultiPageNormalModelBuilder setThumbnailUri(@Nullable Uri thumbnailUri);
}
