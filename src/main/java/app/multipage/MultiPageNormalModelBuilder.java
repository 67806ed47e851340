/*
 * Declares the chainable setters of the normal page model. Each returns the builder so calls can
 * be strung together, and MultiPageNormalModel2 narrows the return type to itself.
 */
package app.multipage;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MultiPageNormalModelBuilder {
    MultiPageNormalModelBuilder pageTitle(@NonNull String pageTitle);

    MultiPageNormalModelBuilder maxHeightThumbnail(int maxHeightThumbnail);

    MultiPageNormalModelBuilder mediaUri(@Nullable Uri mediaUri);

    MultiPageNormalModelBuilder id(@Nullable Number... ids);

    MultiPageNormalModelBuilder widthHeightRatio(float widthHeightRatio);

    MultiPageNormalModelBuilder thumbnailUri(@Nullable Uri thumbnailUri);
}
