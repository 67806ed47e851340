/*
 * Chainable setter contract for one category list item, where every setter returns the builder so
 * the id, name, selection and click callback can be set in a single expression.
 */
package com.fendevan.common.ui.bgremove.widget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import callback.UnitCallback;

public interface AreaCategoryModelBuilder {

    AreaCategoryModelBuilder ids(@Nullable Number... numbers);

    AreaCategoryModelBuilder setCategoryName(@NonNull String text);

    AreaCategoryModelBuilder setSelected(boolean isSelected);

    AreaCategoryModelBuilder setClickListener(@Nullable UnitCallback<Unit> callback);
}
