/*
 * Chainable setters for the AI vendor app model; every method returns the builder, so calls can be
 * chained. setTitle, setThumbnailUrl and setDescription require non-null values, while setSubtitle
 * and setClickListener accept null.
 */
package app.epoxy.aivendor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface AIVendorAppModelBuilder {

    AIVendorAppModelBuilder setTitle(@NonNull String title);

    AIVendorAppModelBuilder setThumbnailUrl(@NonNull String thumbnailUrl);

    AIVendorAppModelBuilder setSubtitle(@Nullable CharSequence subtitle);

    AIVendorAppModelBuilder setClickListener(@Nullable NoArgFunction<Unit> clickListener);

    AIVendorAppModelBuilder setDescription(@NonNull String description);

    AIVendorAppModelBuilder setCoverRes(int coverRes);

}
