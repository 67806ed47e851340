/*
 * Declares a chainable setTitle that returns the builder type.
 */
package app.bottommenu;

import androidx.annotation.Nullable;

public interface BottomMenuTextModelBuilder {
    BottomMenuTextModelBuilder setTitle(@Nullable CharSequence title);
}
