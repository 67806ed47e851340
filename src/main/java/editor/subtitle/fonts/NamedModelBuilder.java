/*
 * Declares a chainable builder that sets a model's key and title.
 */
package editor.subtitle.fonts;

import androidx.annotation.Nullable;

public interface NamedModelBuilder {
    NamedModelBuilder key(@Nullable CharSequence charSequence);

    NamedModelBuilder title(@Nullable String str);
}
