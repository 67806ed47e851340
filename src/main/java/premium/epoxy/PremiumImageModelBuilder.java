/*
 * Chainable setter contract for PremiumImageModel, with each call returning the builder.
 */
package premium.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.bean.VideoSlice;

public interface PremiumImageModelBuilder {

  PremiumImageModelBuilder stringId(@Nullable CharSequence stringId);

  /**
   * Takes the non-null slice the image item displays.
   */
  PremiumImageModelBuilder videoSlice(@NonNull VideoSlice videoSlice);

}
