/*
 * Chainable setters for a premium-effect list model: an optional string id plus the effect info
 * and video slice it shows, each returning the builder.
 */
package app.epoxy.premium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.EffectInfo;
import com.fendevan.data.bean.VideoSlice;

public interface PremiumEffectModelBuilder {
    PremiumEffectModelBuilder id(@Nullable CharSequence key);

    PremiumEffectModelBuilder effectInfo(@NonNull EffectInfo effectInfo);

    PremiumEffectModelBuilder videoSlice(@NonNull VideoSlice videoSlice);
}
