/*
 * Names the states a download may report: pending, running, completed, idle or unknown.
 */
package com.fendevan.common.component.download

enum class DownloadStatus {
    /**
     * 等待中
     */
    PENDING,

    /**
     * 运行中
     */
    RUNNING,

    /**
     * 已结束
     */
    COMPLETED,

    /**
     * 已闲置
     */
    IDLE,

    /**
     * 未知
     */
    UNKNOWN,
}
