package premium.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.DalnoRel;
import com.fendevan.data.bean.filter.Filter;

/**
 * Chainable setters; each returns the builder so calls can be joined in one expression.
 */
public interface PremiumFilterModelBuilder {

  PremiumFilterModelBuilder stringId(@Nullable CharSequence stringId);

  PremiumFilterModelBuilder dalnoRel(@NonNull DalnoRel dalnoRel);

  PremiumFilterModelBuilder filter(@NonNull Filter filter);

}
