/*
 * Chainable setters for a premium-filter list model: an optional string id plus the filter and
 * video slice it shows, each returning the builder.
 */
package app.epoxy.premium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.bean.filter.Filter;

public interface PremiumFilterModelBuilder {
    PremiumFilterModelBuilder id(@Nullable CharSequence key);

    PremiumFilterModelBuilder filter(@NonNull Filter filter);

    PremiumFilterModelBuilder videoSlice(@NonNull VideoSlice videoSlice);
}
