/*
 * Declares the chainable setters StyleCategoryModel implements. setId and setSpanSizeOverride
 * accept null, and the rest require values.
 */
package style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import app.callback.NoArgFunction;
import kotlin.Unit;

public interface StyleCategoryModelBuilder {

    StyleCategoryModelBuilder setId(@Nullable CharSequence id);
    StyleCategoryModelBuilder setCategory(@NonNull String category);
    /**
     * The model passes this callback to its parent as the span-size override.
     */
    StyleCategoryModelBuilder setSpanSizeOverride(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    StyleCategoryModelBuilder setListener(@NonNull NoArgFunction<Unit> listener);
    StyleCategoryModelBuilder setShowAdd(boolean showAdd);
}
