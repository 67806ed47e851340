package com.fendevan.filter.manage.widget.hsl;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every setter returns the builder, so the caller can chain calls and then add the finished model
 * to an Epoxy controller.
 */
public interface FilterHSLColorModelBuilder {
    FilterHSLColorModelBuilder setOnChangeStartListener(@NonNull Function0<Unit> onClick);

    FilterHSLColorModelBuilder setColor(@ColorInt int color);

    FilterHSLColorModelBuilder setTitle(@Nullable CharSequence title);

    FilterHSLColorModelBuilder setOnChangeEndListener(@NonNull Function0<Unit> onClick);

    FilterHSLColorModelBuilder setChanged(boolean changed);

    FilterHSLColorModelBuilder setSelected(boolean selected);
}
