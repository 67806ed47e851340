/*
 * Enumerates four project states: downloading, paused, succeeded and failed.
 */
package com.fendevan.common.model.cloud

enum class ProjectStatus {
    DOWNLOADING,
    PAUSE,
    SUCCESS,
    FAIL
}
