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

  FontStyleModelBuilder selected(boolean selected);

  FontStyleModelBuilder subheadFontName(@NonNull String subheadFontName);

  /**
   * Price of the subhead font, kept by the model as ProRatioB.
   */
  FontStyleModelBuilder subheadFontPrice(double subheadFontPrice);

  FontStyleModelBuilder headFontName(@NonNull String headFontName);

  /**
   * Price of the head font, kept as ProRatioA.
   */
  FontStyleModelBuilder headFontPrice(double headFontPrice);
}
