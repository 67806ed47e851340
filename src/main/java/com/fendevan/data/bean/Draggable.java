/*
 * Reports an item's zero-based start and end times in the video and the length of its material,
 * each as a long.
 */
package com.fendevan.data.bean;

public interface Draggable {
    /**
     * 在视频中基于0的初始开始时间
     */
    long getStartTimeUs();

    /**
     * 在视频中基于0的初始结束时间
     */
    long getEndTimeUs();

    /**
     * 素材时长
     */
    long getDurationUs();
}
