/*
 * Chainable setter contract for AddGridViewModel; each method returns the builder, and only
 * setText accepts null among the non-boolean inputs.
 */
package grid.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.Unit;

public interface AddGridViewModelBuilder {
  AddGridViewModelBuilder setText(@Nullable CharSequence text);

  AddGridViewModelBuilder setShowProLogo(boolean showProLogo);

  AddGridViewModelBuilder setClickListener(@Nullable NoArgFunction<Unit> clickListener);

  AddGridViewModelBuilder setDimensionRatio(@NonNull String dimensionRatio);
}
