/*
 * Immutable value type of seven optional string fields making up an address location; every
 * accessor may return null, and ImmutableBaiduMapLocationComponent implements it.
 */
package com.fendevan.common.model.account.baidumap;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface BaiduMapLocationComponent {
    @Nullable
    String street_number();

    @Nullable
    String direction();

    @Nullable
    String distance();

    @Nullable
    String street();

    @Nullable
    String city();

    @Nullable
    String province();

    @Nullable
    String district();
}
