/*
 * Declares the chainable setters that AllStyleModel implements. Each setter returns the builder so
 * calls can be chained.
 */
package style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.callback.NoArgFunction;
import kotlin.Unit;

public interface AllStyleModelBuilder {

    public AllStyleModelBuilder setHexColors(@NonNull List<String> hexColors);
    public AllStyleModelBuilder setSubheadFontName(@NonNull String subheadFontName);
    /**
     * setId is the only setter here that accepts null. The model hands its id on to Epoxy's id
     * handling in the parent.
     */
    public AllStyleModelBuilder setId(@Nullable CharSequence id);
    public AllStyleModelBuilder setListener(@NonNull NoArgFunction<Unit> listener);
    public AllStyleModelBuilder setSelected(boolean selected);
    public AllStyleModelBuilder setSubheadFontPrice(double subheadFontPrice);
    public AllStyleModelBuilder setHeadFontName(@NonNull String headFontName);
    public AllStyleModelBuilder setHeadFontPrice(double headFontPrice);
}
