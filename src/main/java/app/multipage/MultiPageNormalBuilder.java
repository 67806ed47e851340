/*
 * Declares the chained setters that MultiPageNormalModel implements. Each one returns the builder
 * so calls can chain, and the model's versions narrow the return type to the model itself.
 */
package app.multipage;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface MultiPageNormalBuilder {

    MultiPageNormalBuilder setPageTitle(@NonNull String pageTitle);

    MultiPageNormalBuilder setWidthHeightRatio(float widthHeightRatio);

    MultiPageNormalBuilder setMaxHeightThumbnail(int maxHeightThumbnail);

    MultiPageNormalBuilder setIds(@Nullable Number... ids);

    MultiPageNormalBuilder setMediaUri(@Nullable Uri mediaUri);

    MultiPageNormalBuilder setThumbnailUri(@Nullable Uri thumbnailUri);
}
