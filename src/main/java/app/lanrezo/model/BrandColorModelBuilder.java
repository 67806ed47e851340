/*
 * Declares the chained setters that BrandColorModel implements for a color row: colors, text, id,
 * primary and secondary click callbacks, and the selected and show-more flags. Each returns the
 * builder, so calls can be strung together in one expression.
 */
package app.lanrezo.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A [EpoxyModel] interface to set the properties of [LanreZoColorItem] using a fluent interface.
 *
 */
public interface BrandColorModelBuilder {

  BrandColorModelBuilder selected(boolean value);

  BrandColorModelBuilder setHexColors(@NonNull List<String> value);

  BrandColorModelBuilder setId(@Nullable CharSequence key);

  BrandColorModelBuilder setOnPrimaryClick(@NonNull UnitCallback<Unit> onPrimaryClick);

  BrandColorModelBuilder setShowMoreOption(boolean value);

  BrandColorModelBuilder setContentFontName(@NonNull String value);

  BrandColorModelBuilder setOnSecondaryClick(@NonNull UnitCallback<Unit> onSecondaryClick);
}
