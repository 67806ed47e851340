/*
 * Declares chainable setters for a description and a span-size override callback, each returning
 * the builder.
 */
package app.epoxy.empty;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface EmptyModelBuilder {
    EmptyModelBuilder setDescription(@Nullable CharSequence description);

    EmptyModelBuilder setCallback(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
