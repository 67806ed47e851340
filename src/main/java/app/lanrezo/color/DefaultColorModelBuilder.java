package app.lanrezo.color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.s_2;

import kotlin.u_2;

import tq.a_2;

/**
 * A [EpoxyModel] interface to set the properties of [ReplaceColorModel] using a fluent interface.
 *
 */
public interface DefaultColorModelBuilder {

  /**
   * Every setter returns the builder so calls can be chained; only name must be non-null.
   */
  DefaultColorModelBuilder setOnClick(@Nullable a_2<u_2> onClick);

  DefaultColorModelBuilder setId(@Nullable CharSequence key);

  DefaultColorModelBuilder setStyle(@Nullable s_2.b_2 style);

  DefaultColorModelBuilder setName(@NonNull String name);
}
