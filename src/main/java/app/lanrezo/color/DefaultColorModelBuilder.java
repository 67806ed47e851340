package app.lanrezo.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;

import callback.UnitCallback;

/**
 * A [EpoxyModel] interface to set the properties of [ReplaceColorModel] using a fluent interface.
 *
 */
public interface DefaultColorModelBuilder {

  /**
   * Every setter returns the builder so calls can be chained; only name must be non-null.
   */
  DefaultColorModelBuilder setOnClick(@Nullable UnitCallback<Unit> onClick);

  DefaultColorModelBuilder setId(@Nullable CharSequence key);

  DefaultColorModelBuilder setStyle(@Nullable EpoxyModel.SpanSizeOverrideCallback style);

  DefaultColorModelBuilder setName(@NonNull String name);
}
