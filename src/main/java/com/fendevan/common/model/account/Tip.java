/*
 * Immutable entry with a required type and username and an optional open_id.
 */
package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface Tip {
    int type();
    String username();

    @Nullable
    String open_id();
}
