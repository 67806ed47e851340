/*
 * Chainable setter contract that PremiumFilterModel implements, each call returning the builder
 * for further chaining.
 */
package premium.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.bean.filter.Filter;

public interface PremiumFilterModelBuilder {

  PremiumFilterModelBuilder stringId(@Nullable CharSequence stringId);

  /**
   * The slice is non-null by annotation and is set alongside the filter.
   */
  PremiumFilterModelBuilder videoSlice(@NonNull VideoSlice videoSlice);

  PremiumFilterModelBuilder filter(@NonNull Filter filter);

}
