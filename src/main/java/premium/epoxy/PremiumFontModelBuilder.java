/*
 * Chainable setter contract for PremiumFontModel, where each call returns the builder.
 */
package premium.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;

public interface PremiumFontModelBuilder {

  PremiumFontModelBuilder stringId(@Nullable CharSequence stringId);

  /**
   * Sets the non-null subtitle text style that the font item shows.
   */
  PremiumFontModelBuilder textAttribute(@NonNull SubtitleTextStyle textAttribute);

}
