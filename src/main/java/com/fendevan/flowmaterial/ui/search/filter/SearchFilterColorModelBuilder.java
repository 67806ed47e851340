package com.fendevan.flowmaterial.ui.search.filter;

import androidx.annotation.Nullable;

/**
 * Chainable setters for the color filter model; each returns the builder so calls can be strung
 * together.
 */
public interface SearchFilterColorModelBuilder {
    SearchFilterColorModelBuilder color(int color);

    SearchFilterColorModelBuilder setKey(@Nullable CharSequence key);
}
