/*
 * Declares the chainable setters ColorStyleModel implements. Each returns the builder, and only
 * setId accepts null.
 */
package style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.callback.NoArgFunction;
import kotlin.Unit;

public interface ColorStyleModelBuilder {

    public ColorStyleModelBuilder setHexColors(@NonNull List<String> hexColors);
    public ColorStyleModelBuilder setColorStyleName(@NonNull String colorStyleName);
    /**
     * The model passes the id on to Epoxy's id handling in its parent.
     */
    public ColorStyleModelBuilder setId(@Nullable CharSequence id);
    public ColorStyleModelBuilder setListener(@NonNull NoArgFunction<Unit> listener);
    public ColorStyleModelBuilder setSelected(boolean selected);
}
