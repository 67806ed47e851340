/*
 * Chainable setter contract for the category header model; TypeCategoryModel implements each
 * method and returns itself.
 */
package com.fendevan.common.ui.feedback.type;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * TypeCategoryModel_的建造者,用于链式调用
 */
public interface TypeCategoryModelBuilder {

    TypeCategoryModelBuilder description(@Nullable CharSequence description);

    TypeCategoryModelBuilder typeCategory(
            @NonNull String typeCategory);

    /**
     * Stored as the model's showDivider flag.
     */
    TypeCategoryModelBuilder showTopDivider(boolean showTopDivider);
}
