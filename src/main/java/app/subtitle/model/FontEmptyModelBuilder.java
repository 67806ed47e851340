/*
 * Chainable setters for the empty-fonts model: an optional click action, an identifier and a
 * favorite-page flag, each returning the builder.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * Epoxy model builder
 */
public interface FontEmptyModelBuilder {

    FontEmptyModelBuilder setOnClickAction(@Nullable UnitCallback<Unit> onClickAction);

    FontEmptyModelBuilder setIdentifier(@Nullable CharSequence identifier);

    FontEmptyModelBuilder setFavoritePage(boolean favoritePage);
}
