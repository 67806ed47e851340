package com.fendevan.filter.manage.widget.hsl;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.A;

/**
 * Chainable setters for one HSL colour row. Each returns the builder, and FilterHslColorModel
 * narrows the return type to itself.
 */
public interface FilterHslColorBuilder {
  FilterHslColorBuilder setColor(@ColorInt int color);

  FilterHslColorBuilder setSubtitle(@Nullable CharSequence subtitle);

  FilterHslColorBuilder setOnLongClick(@NonNull NoArgFunction<A> clickListener);

  FilterHslColorBuilder changed(boolean changed);

  FilterHslColorBuilder setOnClick(@NonNull NoArgFunction<A> clickListener);

  FilterHslColorBuilder setSelected(boolean selected);
}
