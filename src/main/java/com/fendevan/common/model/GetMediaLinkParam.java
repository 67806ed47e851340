/*
 * Immutable request value carrying a success flag and a required list of PartUploadEtag entries,
 * plus optional identifiers and media flags.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public interface GetMediaLinkParam {

    @Nullable
    String ref_id();

    boolean success();

    List<PartUploadEtag> etags();

    @Nullable
    Integer media_type();

    @Nullable
    String ref_internal_id();

    @Nullable
    Boolean is_cover_img();

}
