/*
 * Immutable set of parameters describing one media file to add, including size, checksum,
 * dimensions and multipart flags. Every attribute is nullable except media_type and
 * media_create_at.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface AddMediaParam {
    @Nullable
    Long cover_size();

    @Nullable
    String file_md5();

    @Nullable
    Long file_size();

    @Nullable
    String file_type();

    @Nullable
    String identifier();

    @Nullable
    Boolean is_multipart();

    @Nullable
    Boolean is_cover_img();

    @Nullable
    Long multipart_size();

    @Nullable
    Integer pixel_height();

    @Nullable
    Integer pixel_width();

    @Nullable
    String relativePath();

    @Nullable
    String resolution();

    /**
     * Primitive int, so unlike the boxed attributes it can never be null.
     */
    int media_type();

    /**
     * Primitive long, so it always carries a value.
     */
    long media_create_at();

    @Nullable
    String ref_internal_id();

    @Nullable
    Integer resourceLibraryType();

    @Nullable
    Boolean is_footage();

    @Nullable
    Integer rotation();

}
