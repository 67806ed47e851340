/*
 * Declares the chained setters that BrandStyleModel implements for a style row: the name, three
 * font names and three prices, colors, two click callbacks, the selected, show-more, default and
 * list-page flags, and two id overloads. Each returns the builder, so a whole row can be set up in
 * one expression.
 */
package app.lanrezo.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A [EpoxyModel] interface to set the properties of [LanreZoStyleItem] using a fluent interface.
 *
 */
public interface BrandStyleModelBuilder {

  BrandStyleModelBuilder selected(boolean value);

  BrandStyleModelBuilder hexColors(@NonNull List<String> value);

  BrandStyleModelBuilder defaultStyle(boolean value);

  BrandStyleModelBuilder styleName(@NonNull String value);

  BrandStyleModelBuilder subtitleFontPrice(double value);

  BrandStyleModelBuilder contentFontPrice(double value);

  BrandStyleModelBuilder titleFontPrice(double value);

  BrandStyleModelBuilder id(@Nullable CharSequence key);

  /**
   * Varargs id overload. BrandStyleModel forwards the array, null included, to Epoxy's
   * id(Number...).
   */
  BrandStyleModelBuilder id(@Nullable Number... value);

  BrandStyleModelBuilder onPrimaryClick(@NonNull UnitCallback<Unit> onPrimaryClick);

  BrandStyleModelBuilder showMoreOption(boolean value);

  BrandStyleModelBuilder contentFontName(@NonNull String value);

  BrandStyleModelBuilder onSecondaryClick(@NonNull UnitCallback<Unit> onSecondaryClick);

  BrandStyleModelBuilder subtitleFontName(@NonNull String value);

  BrandStyleModelBuilder inStyleListPage(boolean value);

  BrandStyleModelBuilder titleFontName(@NonNull String value);
}
