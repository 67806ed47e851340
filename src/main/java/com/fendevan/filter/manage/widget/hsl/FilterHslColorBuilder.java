/*
 * Declares a fluent builder for one HSL color entry: each setter returns the builder so calls
 * chain, covering color, subtitle, click callbacks and changed/selected flags.
 */
package com.fendevan.filter.manage.widget.hsl;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.Unit;

public interface FilterHslColorBuilder {
  FilterHslColorBuilder setColor(@ColorInt int color);

  FilterHslColorBuilder setSubtitle(@Nullable CharSequence subtitle);

  FilterHslColorBuilder setOnLongClick(@NonNull NoArgFunction<Unit> clickListener);

  FilterHslColorBuilder changed(boolean changed);

  FilterHslColorBuilder setOnClick(@NonNull NoArgFunction<Unit> clickListener);

  FilterHslColorBuilder setSelected(boolean selected);
}
