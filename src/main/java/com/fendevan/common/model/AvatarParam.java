/*
 * Immutable avatar string set where only size_default is required and the sized variants may be
 * null.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface AvatarParam {
    String size_default();

    @Nullable
    String size_320();

    @Nullable
    String size_180();

    @Nullable
    String size_120();


}
