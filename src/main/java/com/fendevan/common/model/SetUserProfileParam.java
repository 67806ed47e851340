package com.fendevan.common.model;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

/**
 * The profile fields to change; a null field is left as it is on the server.
 */
@Value.Immutable
public interface SetUserProfileParam {

    @Nullable String age();

    @Nullable String bio();

    @Nullable String cameras();

    @Nullable Integer gender();

    @Nullable String interests();

    @Nullable String location();

    @Nullable String nickname();

    @Nullable String tools();

    @Nullable String wechat();

    @Nullable String weibo();

    @Nullable String work();
}
