/*
 * Builder contract for the top model with chained setters for key, span-size callback and two
 * separate handlers, one for click and one for events.
 */
package aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface TopModelBuilder {

  TopModelBuilder setOnClickHandler(@NonNull NoArgFunction<Unit> clickHandler);

  TopModelBuilder setKey(@Nullable CharSequence key);

  TopModelBuilder setOnBindListener(@Nullable EpoxyModel.SpanSizeOverrideCallback listener);

  TopModelBuilder setOnEventHandler(@NonNull NoArgFunction<Unit> addHandler);
}
