package app.lanrezo.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.u_2;

import callback.UnitCallback;

/**
 * A [EpoxyModel] interface to set the properties of [LanreZoStyleItem] using a fluent interface.
 *
 */
public interface BrandStyleModelBuilder {

  /**
   * Setters return the builder for chaining; strings, colors and click handlers must be non-null,
   * while the id key and values may be null.
   */
  BrandStyleModelBuilder setSelected(boolean value);

  BrandStyleModelBuilder setHexColors(@NonNull List<String> value);

  BrandStyleModelBuilder setDefaultStyle(boolean value);

  BrandStyleModelBuilder setStyleName(@NonNull String value);

  BrandStyleModelBuilder setHeadFontPrice(double value);

  BrandStyleModelBuilder setContentFontPrice(double value);

  BrandStyleModelBuilder setSubheadFontPrice(double value);

  BrandStyleModelBuilder setId(@Nullable CharSequence key);

  /**
   * This is varargs, so a call with no arguments passes an empty array, not null.
   */
  BrandStyleModelBuilder setValues(@Nullable Number... value);

  BrandStyleModelBuilder setOnPrimaryClick(@NonNull UnitCallback<u_2> onPrimaryClick);

  BrandStyleModelBuilder setShowMoreOption(boolean value);

  BrandStyleModelBuilder setContentFontName(@NonNull String value);

  BrandStyleModelBuilder setOnSecondaryClick(@NonNull UnitCallback<u_2> onSecondaryClick);

  BrandStyleModelBuilder setSubtitleFontName(@NonNull String value);

  BrandStyleModelBuilder setInStyleListPage(boolean value);

  BrandStyleModelBuilder setTitleFontName(@NonNull String value);
}
