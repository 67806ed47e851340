/*
 * Immutable value type holding an optional status string and optional nested address result.
 */
package com.fendevan.common.model.account.baidumap;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface BaiduMapAddressResponse {
    @Nullable
    String status();

    @Nullable
    BaiduMapAddressResult result();
}
