/*
 * Chainable setters for a text model: an identifier and optional text, each returning the builder.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

/**
 * Epoxy model builder
 */
public interface TextModelBuilder {

    TextModelBuilder setIdentifier(@Nullable CharSequence identifier);

    TextModelBuilder setText(@Nullable String text);
}
