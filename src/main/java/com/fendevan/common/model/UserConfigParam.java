package com.fendevan.common.model;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

/**
 * The upload limits of a user's account and the scopes granted to it.
 */
@Value.Immutable
public interface UserConfigParam {

    long upload_max_size();

    int upload_max_duration();

    @Nullable
    UserConfigScopes scopes();
}
