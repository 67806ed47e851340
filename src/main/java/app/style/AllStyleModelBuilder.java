package app.style;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A builder interface to aid in the creation of {@link AllStyleModel}
 */
public interface AllStyleModelBuilder {

  AllStyleModelBuilder id(@Nullable CharSequence id);

  /**
   * set the click effect
   */
  AllStyleModelBuilder clickListener(@NonNull UnitCallback<Unit> listener);

  AllStyleModelBuilder selected(boolean selected);

  /**
   * Name of the sub font
   */
  AllStyleModelBuilder subheadFontName(@NonNull String subheadFontName);

  /**
   * Price of the subhead font; the model keeps it as ProRatioB and compares it with
   * Double.compare.
   */
  AllStyleModelBuilder subheadFontPrice(double subheadFontPrice);

  /**
   * Colors of the color style
   */
  AllStyleModelBuilder hexColors(@NonNull List<String> hexColors);

  /**
   * Name of the head font
   */
  AllStyleModelBuilder headFontName(@NonNull String headFontName);

  /**
   * Price of the head font, kept by the model as ProRatioA.
   */
  AllStyleModelBuilder headFontPrice(double headFontPrice);
}
