/*
 * Unchecked exception with no message that carries the AddMediaResponse it was built with,
 * returned by getAddMediaResponse.
 */
package com.fendevan.common.component.upload;

import com.fendevan.common.model.AddMediaResponse;

public class MediaAlreadyUploadedException extends RuntimeException {
    private final AddMediaResponse mAddMediaResponse;

    public MediaAlreadyUploadedException(AddMediaResponse response) {
        mAddMediaResponse = response;
    }

    public AddMediaResponse getAddMediaResponse() {
        return mAddMediaResponse;
    }
}
