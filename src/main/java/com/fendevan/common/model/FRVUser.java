/*
 * Immutable user record whose id, avatar, username and nickname are required, while counts, follow
 * flags and gender are optional.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface FRVUser {

    int user_id();

    AvatarParam avatar();

    String username();

    String nickname();

    @Nullable
    Integer item_id();

    @Nullable
    Integer follow_num();

    @Nullable
    Integer fans_num();

    @Nullable
    Integer is_mutual();

    @Nullable
    Boolean is_followed();

    @Nullable
    String gender();
}
