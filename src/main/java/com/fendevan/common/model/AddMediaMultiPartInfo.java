/*
 * Immutable value type pairing an optional Gson JSON object with an optional upload id, built
 * through ImmutableAddMediaMultiPartInfo.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import org.immutables.value.Value;

@Value.Immutable
public interface AddMediaMultiPartInfo {
    @Nullable
    JsonObject multipart_upload_endpoints();

    @Nullable
    String upload_id();
}
