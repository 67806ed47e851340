package app.style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A builder interface to aid in the creation of {@link FontStyleModel}
 */
public interface FontStyleModelBuilder {

  FontStyleModelBuilder id(@Nullable CharSequence id);

  /**
   * set the click effect
   */
  FontStyleModelBuilder clickListener(@NonNull UnitCallback<Unit> listener);

  FontStyleModelBuilder setSelected(boolean selected);

  FontStyleModelBuilder setSubheadFontName(@NonNull String subheadFontName);

  /**
   * Price of the subhead font, kept by the model as ProRatioB.
   */
  FontStyleModelBuilder setSubheadFontPrice(double subheadFontPrice);

  FontStyleModelBuilder setHeadFontName(@NonNull String headFontName);

  /**
   * Price of the head font, kept as ProRatioA.
   */
  FontStyleModelBuilder setHeadFontPrice(double headFontPrice);
}
