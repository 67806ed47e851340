/*
 * Immutable list of FRVUser entries with optional paging metadata; the list itself is required.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import com.fendevan.vlog.base.models.PageInfo;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public interface FRVUserResponse {

    List<FRVUser> list();

    @Nullable
    PageInfo page_info();
}
