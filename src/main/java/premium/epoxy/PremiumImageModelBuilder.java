package premium.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.DalnoRel;

/**
 * Chainable setters for an image item; each returns the builder.
 */
public interface PremiumImageModelBuilder {

  PremiumImageModelBuilder stringId(@Nullable CharSequence stringId);

  PremiumImageModelBuilder dalnoRel(@NonNull DalnoRel dalnoRel);

}
