/*
 * Chainable setters for a premium-image list model: an optional string id and the video slice to
 * show.
 */
package app.epoxy.premium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;

public interface PremiumImageModelBuilder {
    PremiumImageModelBuilder id(@Nullable CharSequence key);

    PremiumImageModelBuilder videoSlice(@NonNull VideoSlice videoSlice);
}
