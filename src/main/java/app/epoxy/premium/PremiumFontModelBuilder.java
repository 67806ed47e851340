/*
 * Chainable setters for a premium-font list model: an optional string id and the subtitle text
 * style to show.
 */
package app.epoxy.premium;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle;

public interface PremiumFontModelBuilder {
    PremiumFontModelBuilder id(@Nullable CharSequence key);

    PremiumFontModelBuilder textAttribute(@NonNull SubtitleTextStyle textStyle);
}
