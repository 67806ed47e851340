package app.epoxy.premium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.DalnoRel;
import com.fendevan.data.bean.filter.Filter;

/**
 * Chainable setters for PremiumFilterModel_; each returns the builder.
 */
public interface PremiumFilterModelBuilder {
    PremiumFilterModelBuilder id(@Nullable CharSequence key);

    PremiumFilterModelBuilder filter(@NonNull Filter filter);

    PremiumFilterModelBuilder dalnoRel(@NonNull DalnoRel dalnoRel);
}
