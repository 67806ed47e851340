/*
 * Immutable value of three generically named string fields, each of which may be null.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface AddMediaResponseFormData {

    @Nullable
    String additionalProp1();

    @Nullable
    String additionalProp2();

    @Nullable
    String additionalProp3();
}
