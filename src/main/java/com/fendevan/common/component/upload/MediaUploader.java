/*
 * Upload contract implemented by AwsMediaUploader. Each call returns a Single of UploadResult, and
 * uploadWithIds also takes optional ids, which AwsMediaUploader's upload passes as null.
 */
package com.fendevan.common.component.upload;

import androidx.annotation.Nullable;

import com.fendevan.common.model.AddMediaParam;

import io.reactivex.Single;

public interface MediaUploader {

    Single<UploadResult> upload(
            String sourceId,
            AddMediaParam addMediaParam,
            MediaUploadHandler handler);


    Single<UploadResult> uploadWithIds(String sourceId,
            @Nullable String uploadInfoId,
            @Nullable String fileKey,
            @Nullable String internalId,
            AddMediaParam addMediaParam,
            MediaUploadHandler handler);
}
