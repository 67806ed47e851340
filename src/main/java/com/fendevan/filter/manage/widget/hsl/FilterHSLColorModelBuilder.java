/*
 * Chainable setter contract for the HSL colour model: each call returns the builder so calls can
 * be strung together. FilterHSLColorModel implements it with return types narrowed to its own
 * class.
 */
package com.fendevan.filter.manage.widget.hsl;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FilterHSLColorModelBuilder {
    FilterHSLColorModelBuilder onChangeStartListener(@NonNull Function0<Unit> onClick);

    FilterHSLColorModelBuilder color(@ColorInt int color);

    FilterHSLColorModelBuilder id(@Nullable CharSequence title);

    FilterHSLColorModelBuilder onChangeEndListener(@NonNull Function0<Unit> onClick);

    FilterHSLColorModelBuilder isChanged(boolean changed);

    FilterHSLColorModelBuilder isSelected(boolean selected);
}
