package com.fendevan.common.component.upload;

/**
 * What one finished upload leaves behind: the server's internal id and file key of the media, and
 * the local source it came from.
 */
public class UploadResult {
    public final String internalId;
    public final String fileKey;
    public final String sourceId;

    public UploadResult(String internalId, String fileKey, String sourceId) {
        this.internalId = internalId;
        this.fileKey = fileKey;
        this.sourceId = sourceId;
    }
}
