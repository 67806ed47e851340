/*
 * Repairs a draft whose media files are missing on disk. Checked sticker entries and image slices
 * whose file is gone keep their place but lose their image path. Video or image clips whose source
 * file is gone are collected during the scan. Each collected clip is then replaced in the draft's
 * slice list by copies that point at the current video of a PreviewVideoManager built from the
 * draft's video infos. One AtomicInteger carries the next free slice id from the scan into the
 * split, so new slices get ids above every existing one.
 */
package com.fendevan.core.draft.util;

import logging.Logger;

import android.content.Context;

import media.FileUtils;
import app.media2.PreviewVideoManager;
import com.fendevan.data.bean.Draft;
import com.fendevan.data.bean.StickerItem;
import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 草稿/工程缺素材相关辅助类
 */
public class DraftMissingMaterialHelper {

    /**
     * 修复素材
     *
     * @param logger  日志记录器
     * @param context Context
     * @param draft   工程实体
     */
    public static void repairMissingMaterials(Logger logger, Context context, Draft draft) {
        if (draft == null) {
            return;
        }
        //贴纸视频修复
        List<StickerItem> stickerItems = draft.getStickerItems();
        // Only stickerDalnoRel entries of type 2 or 6 are checked; in either case the sticker
        // stays in the list with a null image path.
        if (draft.getStickerItems() != null) {
            for (StickerItem stickerItem : stickerItems) {
                if (stickerItem.stickerDalnoRel.getType() == 2 &&
                        !FileUtils.fileExists(stickerItem.stickerDalnoRel.getImagePath())) {
                    logger.log("replaceMissingMaterialSlices==>>SliceId:" + stickerItem.stickerDalnoRel.getSliceId()
                            + "==>>path:" + stickerItem.stickerDalnoRel.getImagePath());
                    stickerItem.stickerDalnoRel.setImagePath(null);
                }
                if (stickerItem.stickerDalnoRel.getType() == 6 &&
                        !FileUtils.fileExists(stickerItem.stickerDalnoRel.getImagePath())) {
                    logger.log("replaceMissingMaterialSlices==>>SliceId:" + stickerItem.stickerDalnoRel.getSliceId()
                            + "==>>path:" + stickerItem.stickerDalnoRel.getImagePath());
                    stickerItem.stickerDalnoRel.setImagePath(null);
                }
            }
        }
        //普通切片素材修复
        ArrayList<VideoSlice> videoSlices = draft.getVideoSlices();
        // Without slices or video infos there is nothing to split and no replacement source, so
        // the method stops after the sticker pass.
        if (videoSlices == null) {
            return;
        }
        List<VideoInfo> videoInfos = draft.getVideoInfos();
        if (videoInfos == null) {
            return;
        }
        PreviewVideoManager previewVideoCache = new PreviewVideoManager(context);
        previewVideoCache.addAllVideos(videoInfos);
        previewVideoCache.selectCurrentVideo();

        // The loop below raises this to one past the largest id seen; for ids 3, 7, 5 it becomes
        // 4, then 8, and stays 8.
        AtomicInteger sliceId = new AtomicInteger();
        List<VideoSlice> missingVideos = new ArrayList<>();

        //素材分割、去除
        for (VideoSlice slice : videoSlices) {
            //设置当前生成的slice id
            if (sliceId.get() <= slice.getSliceId()) {
                sliceId.set(slice.getSliceId() + 1);
            }

            if (slice.getType() == 2 && !FileUtils.fileExists(slice.getImagePath())) {
                logger.log("replaceMissingMaterialSlices==>>SliceId:" + slice.getSliceId() + "==>>path:" + slice.getImagePath());
                slice.setImagePath(null);
            } else if (slice.isVideoOrImageClip()) {
                if (FileUtils.fileExists(slice.getVideoInfo().getVideoPath())) {
                    continue;
                }
                logger.log("replaceMissingMaterialSlices==>>SliceId:" + slice.getSliceId() + "==>>path:" + slice.getVideoInfo().getVideoPath());
                missingVideos.add(slice);
            }
        }
        // Splitting runs after the scan because it removes and inserts elements of videoSlices,
        // which would break the for-each above.
        if (!missingVideos.isEmpty()) {
            //对缺失视频素材进行分割
            for (VideoSlice videoSlice : missingVideos) {
                splitSliceByVideo(videoSlice, previewVideoCache.getCurrentVideo(), videoSlices, sliceId);
            }
        }
    }

    /**
     * Replaces videoSlice with copies that each cover at most the full length of videoInfo and
     * together cover the slice's speed-adjusted duration. Example: 7,000,000 µs against a 3,000 ms
     * video gives ranges of 3,000,000, 3,000,000 and 1,000,000 µs. A remaining piece under 50,000
     * µs ends the loop and is dropped. A zero-length video yields no copies, so the original slice
     * stays in the list.
     */
    private static void splitSliceByVideo(
            VideoSlice videoSlice, VideoInfo videoInfo, ArrayList<VideoSlice> videoSlices, AtomicInteger sliceId) {
        // The duration is captured while the speed settings are still in place. Speed, crop,
        // translation and rotation are then cleared on the original even if no copies follow.
        long durationUsWithSpeed = videoSlice.getDurationUsWithSpeed();
        videoSlice.setSpeed(1.0f);
        videoSlice.setSpeedPoints(null);
        videoSlice.setSpeeds(null);
        videoSlice.setCropRectF(0, 0, 1, 1);
        videoSlice.setTranslationX(0);
        videoSlice.setTranslationY(0);
        videoSlice.setCropAngle(0);

        long offset = 0;
        List<VideoSlice> newSlices = new ArrayList<>();
        while (offset < durationUsWithSpeed) {
            VideoSlice newSlice = videoSlice.copyWithoutFrameInfo();
            newSlice.setUuid(UUID.randomUUID().toString());
            // An id is taken before the length check, so a dropped tail piece still consumes one;
            // ids stay unique but may skip a value.
            newSlice.setSliceId(sliceId.getAndIncrement());
            newSlice.setVideoInfo(videoInfo);
            long range = Math.min(videoInfo.getDurationMs() * 1000L, durationUsWithSpeed - offset);
            if (range < 50 * 1000) {
                break;
            }
            newSlice.setRange(0, range);
            offset += range;

            newSlices.add(newSlice);
        }
        if (!newSlices.isEmpty()) {
            // indexOf finds the first element equal to videoSlice, and the copies go in at that
            // position in order.
            int index = videoSlices.indexOf(videoSlice);
            videoSlices.remove(index);
            videoSlices.addAll(index, newSlices);
        }
    }
}
