/*
 * Chainable setters for a premium-photo list model: an optional string id and an image Uri that
 * may be null.
 */
package app.epoxy.premium;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface PremiumPhotoModelBuilder {
    PremiumPhotoModelBuilder id(@Nullable CharSequence key);

    PremiumPhotoModelBuilder imageUri(@Nullable Uri imageUri);
}
