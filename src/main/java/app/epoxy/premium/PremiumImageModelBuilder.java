package app.epoxy.premium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.DalnoRel;

/**
 * Chainable setters for PremiumImageModel_; each returns the builder.
 */
public interface PremiumImageModelBuilder {
    PremiumImageModelBuilder id(@Nullable CharSequence key);

    PremiumImageModelBuilder dalnoRel(@NonNull DalnoRel dalnoRel);
}
