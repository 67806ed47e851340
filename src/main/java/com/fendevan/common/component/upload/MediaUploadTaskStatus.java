/*
 * Status values for an upload task: not initialised, waiting, uploading, succeeded or failed.
 */
package com.fendevan.common.component.upload;

public enum MediaUploadTaskStatus {
    UN_INIT,
    WAITING,
    UPLOADING,
    SUCCESS,
    FAILED
}
