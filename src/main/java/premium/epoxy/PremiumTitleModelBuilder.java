/*
 * Chainable setter contract for PremiumTitleModel, covering the id, the title resource and the
 * span override.
 */
package premium.epoxy;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;

public interface PremiumTitleModelBuilder {

  PremiumTitleModelBuilder stringId(@Nullable CharSequence stringId);

  PremiumTitleModelBuilder titleRes(@StringRes int titleRes);

  /**
   * A null value is allowed, and it is handed to Epoxy's span size override.
   */
  PremiumTitleModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

}
