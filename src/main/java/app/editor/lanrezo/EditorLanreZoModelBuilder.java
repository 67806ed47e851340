package app.editor.lanrezo;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.v_2;

/**
 * Chained setters; each returns the builder so calls can be strung together.
 */
public interface EditorLanreZoModelBuilder {
    EditorLanreZoModelBuilder text(@Nullable String s);

    EditorLanreZoModelBuilder setListener(@Nullable v_2.b_2 listener);

    EditorLanreZoModelBuilder setTitle(@Nullable CharSequence title);
}
