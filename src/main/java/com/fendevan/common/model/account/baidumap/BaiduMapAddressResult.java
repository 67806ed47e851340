/*
 * Immutable value type holding optional address text, business text, a nested location component
 * and an optional integer city code.
 */
package com.fendevan.common.model.account.baidumap;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface BaiduMapAddressResult {
    @Nullable
    String formatted_address();

    @Nullable
    String business();

    @Nullable
    BaiduMapLocationComponent addressComponent();

    @Nullable
    Integer cityCode();
}
