/*
 * Declares the chainable setters for a share option model (ids, selection, click listener and a
 * non-null title), each returning the builder so calls can be strung together.
 */
package share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface ShareConfigModelBuilder {
    ShareConfigModelBuilder setIds(@Nullable Number... ids);

    ShareConfigModelBuilder setSelected(boolean selected);

    ShareConfigModelBuilder setClickListener(@Nullable NoArgFunction<Unit> clickListener);

    ShareConfigModelBuilder setTitle(@NonNull String title);
}
