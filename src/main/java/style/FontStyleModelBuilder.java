/*
 * Declares the chainable setters FontStyleModel implements. Each returns the builder so calls can
 * be chained, and only setId accepts null.
 */
package style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;
import kotlin.Unit;

public interface FontStyleModelBuilder {

    public FontStyleModelBuilder setSubheadFontName(@NonNull String subheadFontName);
    /**
     * The model hands this id to Epoxy's id handling in its parent.
     */
    public FontStyleModelBuilder setId(@Nullable CharSequence id);
    public FontStyleModelBuilder setListener(@NonNull NoArgFunction<Unit> listener);
    public FontStyleModelBuilder setSelected(boolean selected);
    public FontStyleModelBuilder setSubheadFontPrice(double subheadFontPrice);
    public FontStyleModelBuilder setHeadFontName(@NonNull String headFontName);
    public FontStyleModelBuilder setHeadFontPrice(double headFontPrice);
}
