/*
 * Declares the permission scopes as an Immutables value type whose accessors all return boxed
 * Boolean or Integer, so any of them may be null. Callers must null-check before unboxing, because
 * using a null Boolean as a condition throws NullPointerException.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

/**
 * The signed-in user's permission scopes; every attribute is optional, null meaning not granted.
 */
@Value.Immutable
public interface UserConfigScopes {

    @Nullable Boolean delete_post();

    @Nullable Boolean post_review_autopass();

    @Nullable Boolean select_post();

    @Nullable Boolean show_all();

    @Nullable Boolean social_android();

    @Nullable Boolean show_recommend_android();

    @Nullable Boolean template_admin();

    @Nullable Boolean template_create();

    @Nullable Boolean template_list_all();

    @Nullable Boolean template_list_recommend();

    @Nullable Boolean template_submit();

    @Nullable Boolean template_submit_auto();

    @Nullable Integer upload_max_bitrate();

    /**
     * These nullable Integer limits are separate from the required upload_max_duration and
     * upload_max_size of UserConfigParam, which are primitives there.
     */
    @Nullable Integer upload_max_duration();

    @Nullable Integer upload_max_resolution();

    @Nullable Integer upload_max_size();

    @Nullable Integer upload_max_daily();

    @Nullable Integer vn_vlogpublish_score();

    @Nullable Integer vn_templatepublish_score();

    @Nullable Boolean project_share();

    @Nullable Boolean template_create_rich();

    @Nullable Boolean template_create_rich_v2();

    @Nullable Boolean allow_debug_mode();
}
