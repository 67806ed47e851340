/*
 * Builder contract for the empty-state model; each setter returns the builder so key, span-size
 * callback and event handler calls chain.
 */
package aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import app.callback.NoArgFunction;

public interface EmptyModelBuilder {

  EmptyModelBuilder setKey(@Nullable CharSequence key);

  EmptyModelBuilder setOnBindListener(@Nullable EpoxyModel.SpanSizeOverrideCallback listener);

  EmptyModelBuilder setOnEventHandler(@NonNull NoArgFunction<Unit> eventHandler);
}
