/*
 * Immutable response to adding media, made of links, ids, upload endpoints, callbacks and a token,
 * every one nullable. Callers must null-check each attribute, including the nested
 * AddMediaResponseFormData and AddMediaMultiPartInfo values.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public interface AddMediaResponse {

    @Nullable
    String link();

    @Nullable
    String cover_img_link();

    @Nullable
    String internal_id();

    @Nullable
    String unique_id();

    @Nullable
    String upload_endpoint();

    @Nullable
    String cover_img_upload_endpoint();

    @Nullable
    String upload_token();

    @Nullable
    String succ_callback();

    @Nullable
    String fail_callback();

    @Nullable
    String file_key();

    @Nullable
    AddMediaResponseFormData form_data();

    @Nullable
    Boolean exist();

    @Nullable
    String multipart_callback();

    /**
     * Nested immutable value that may itself be null.
     */
    @Nullable
    AddMediaMultiPartInfo multipart_info();
}
