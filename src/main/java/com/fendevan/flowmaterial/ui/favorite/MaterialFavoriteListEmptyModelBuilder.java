/*
 * Chainable builder contract for the empty favorites model; text may be null.
 */
package com.fendevan.flowmaterial.ui.favorite;

import androidx.annotation.Nullable;

public interface MaterialFavoriteListEmptyModelBuilder {
  MaterialFavoriteListEmptyModelBuilder text(@Nullable CharSequence text);
}
