/*
 * Chainable setter contract for the type option model; TypeModel implements each method by storing
 * the value and returning itself.
 */
package com.fendevan.common.ui.feedback.type;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.UnitCallback;

import kotlin.Unit;

/**
 * TypeModel_的建造者,用于链式调用
 */
public interface TypeModelBuilder {

    TypeModelBuilder type(
            @NonNull String type);

    /**
     * Accepts any number of Number values; the implementation passes them to the Number overload
     * of id.
     */
    TypeModelBuilder ids(
            @Nullable Number... ids);

    TypeModelBuilder selected(boolean selected);

    TypeModelBuilder clickListener(
            @Nullable UnitCallback<Unit> clickListener);
}
