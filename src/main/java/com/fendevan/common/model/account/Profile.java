/*
 * Immutable user profile whose nullable fields may stay unset, while id, have_password and
 * user_from take the defaults below when a builder leaves them out.
 */
package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public abstract class Profile {

    /**
     * Falls back to -1 when no id is set.
     */
    @Value.Default
    public int id() {
        return -1;
    }

    @Nullable
    public abstract Integer fans_num();

    @Nullable
    public abstract Integer follow_num();

    /**
     * username and avatar are the only non-nullable strings here, so a build missing either one
     * fails.
     */
    public abstract String username();

    @Nullable
    public abstract String email();

    @Nullable
    public abstract String nickname();

    public abstract String avatar();

    @Nullable
    public abstract String bio();

    @Nullable
    public abstract String location();

    @Nullable
    public abstract String tools();

    @Nullable
    public abstract String cameras();

    @Nullable
    public abstract String work();

    @Nullable
    public abstract String age();

    @Nullable
    public abstract String weibo();

    @Nullable
    public abstract String wechat();

    @Nullable
    public abstract Integer gender();

    @Nullable
    public abstract Tip[] tps();

    @Nullable
    public abstract String interests();

    @Nullable
    public abstract Integer role_id();

    @Nullable
    public abstract String user_channel();

    /**
     * Defaults to false when not set.
     */
    @Value.Default
    public boolean have_password() {
        return false;
    }

    /**
     * Defaults to -1, like id, when not set.
     */
    @Value.Default
    public int user_from() {
        return -1;
    }
}
