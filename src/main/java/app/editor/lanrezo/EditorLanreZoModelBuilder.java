/*
 * Declares chained setters for text, a span size override callback and a title, each returning the
 * builder for further calls.
 */
package app.editor.lanrezo;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface EditorLanreZoModelBuilder {
    EditorLanreZoModelBuilder text(@Nullable String s);

    EditorLanreZoModelBuilder setListener(@Nullable EpoxyModel.SpanSizeOverrideCallback listener);

    EditorLanreZoModelBuilder setTitle(@Nullable CharSequence title);
}
