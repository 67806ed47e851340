package app.lanrezo.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.s_2;

import kotlin.u_2;

import callback.UnitCallback;

/**
 * A [EpoxyModel] interface to set the properties of [ReplaceColorModel] using a fluent interface.
 *
 */
public interface DefaultColorModelBuilder {

  /**
   * Every setter returns the builder so calls can be chained; only name must be non-null.
   */
  DefaultColorModelBuilder setOnClick(@Nullable UnitCallback<u_2> onClick);

  DefaultColorModelBuilder setId(@Nullable CharSequence key);

  DefaultColorModelBuilder setStyle(@Nullable s_2.b_2 style);

  DefaultColorModelBuilder setName(@NonNull String name);
}
