/*
 * Chained setter interface implemented by AddColorSmallModel2, for its id and click callback.
 */
package app.lanrezo.color;

import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.Unit;

public interface AddColorSmallModelBuilder {

  AddColorSmallModelBuilder setId(@Nullable CharSequence id);

  AddColorSmallModelBuilder setCallback(@Nullable NoArgFunction<Unit> value);
}
