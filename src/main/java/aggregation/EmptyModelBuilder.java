package aggregation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.v_2;

import kotlin.Unit;

import app.callback.NoArgFunction;

/**
 * Chained setters for the empty-state model; each returns the builder for further calls.
 */
public interface EmptyModelBuilder {

  EmptyModelBuilder setKey(@Nullable CharSequence key);

  EmptyModelBuilder setOnBindListener(@Nullable v_2.b_2 listener);

  EmptyModelBuilder setOnEventHandler(@NonNull NoArgFunction<Unit> eventHandler);
}
