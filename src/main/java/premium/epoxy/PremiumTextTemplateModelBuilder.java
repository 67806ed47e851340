/*
 * Chainable setter contract for PremiumTextTemplateModel that returns the builder.
 */
package premium.epoxy;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface PremiumTextTemplateModelBuilder {

  PremiumTextTemplateModelBuilder stringId(@Nullable CharSequence stringId);

  /**
   * Accepts null, unlike the other builders' non-null values.
   */
  PremiumTextTemplateModelBuilder setPreviewUri(@Nullable Uri previewUri);

}
