/*
 * Keeps an in-memory list of VideoInfo entries matched by source path, and gives each entry a
 * preview file path under the ".previewvideos" directory of the app's files root. Each lookup
 * method scans the list for an entry with the same path and returns it. On a miss, it stores the
 * given info, or one freshly read through VideoInfoUtils, after setting its preview path. The
 * CopyOnWriteArrayList lets scans iterate a snapshot while other threads add entries.
 * selectCurrentVideo picks the current entry from the list, or creates a default one.
 */
package com.fendevan.core.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.MediaApplication;
import com.fendevan.data.bean.VideoInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreviewVideoCache {
    private final CopyOnWriteArrayList<VideoInfo> videoList = new CopyOnWriteArrayList<>();
    private final String previewDir;
    private VideoInfo currentVideo = null;

    public PreviewVideoCache(Context context) {
        previewDir = StoragePathUtils.getFilesRootDir(context)
                + File.separator + ".previewvideos";
    }

    /**
     * Paths are compared with TextUtils.equals, so two null paths count as a match. On a hit, the
     * cached entry is returned and the argument is left untouched.
     */
    public VideoInfo getOrAddVideo(VideoInfo videoInfo) {
        CopyOnWriteArrayList<VideoInfo> currVideos = videoList;
        for (VideoInfo video : currVideos) {
            if (TextUtils.equals(videoInfo.getVideoPath(), video.getVideoPath())) {
                return video;
            }
        }
        videoInfo.setPreviewVideoPath(StoragePathUtils.getCachedVideoFile(previewDir, videoInfo.getVideoPath()));
        videoList.add(videoInfo);
        return videoInfo;
    }

    /**
     * A null argument is ignored. Otherwise this behaves like getOrAddVideo without returning the
     * entry.
     */
    public void addIfAbsent(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        CopyOnWriteArrayList<VideoInfo> currVideos = videoList;
        for (VideoInfo video : currVideos) {
            if (TextUtils.equals(videoInfo.getVideoPath(), video.getVideoPath())) {
                return;
            }
        }
        videoInfo.setPreviewVideoPath(StoragePathUtils.getCachedVideoFile(previewDir, videoInfo.getVideoPath()));
        videoList.add(videoInfo);
    }


    /**
     * addAll does not check for duplicates. The loop then resets the preview path on every entry,
     * including ones already present, and skips null entries.
     */
    public void addVideos(@Nullable List<VideoInfo> videoList) {
        if (videoList != null) {
            this.videoList.addAll(videoList);
        }

        for (VideoInfo videoInfo : this.videoList) {
            if (videoInfo != null) {
                videoInfo.setPreviewVideoPath(StoragePathUtils.getCachedVideoFile(previewDir, videoInfo.getVideoPath()));
            }
        }
    }


    public VideoInfo getCurrentVideo() {
        return currentVideo;
    }

    /**
     * On a miss, the file is read with VideoInfoUtils.getVideoInfo. A null result is not cached,
     * so the next call for that path reads the file again.
     */
    public VideoInfo getOrLoadVideo(String videoPath) {
        CopyOnWriteArrayList<VideoInfo> currentVideos = videoList;
        for (VideoInfo video : currentVideos) {
            if (TextUtils.equals(videoPath, video.getVideoPath())) {
                return video;
            }
        }
        VideoInfo videoInfo = VideoInfoUtils.getVideoInfo(videoPath);
        if (videoInfo != null) {
            videoInfo.setPreviewVideoPath(StoragePathUtils.getCachedVideoFile(previewDir, videoInfo.getVideoPath()));
            videoList.add(videoInfo);
        }

        return videoInfo;
    }

    /**
     * A hit returns the cached entry itself. Only a freshly read entry is reduced with
     * copyWithoutFrameInfo before it is stored.
     */
    @Nullable
    public VideoInfo getOrLoadCopy(String videoPath) {
        CopyOnWriteArrayList<VideoInfo> currentVideos = videoList;
        for (VideoInfo video : currentVideos) {
            if (TextUtils.equals(videoPath, video.getVideoPath())) {
                return video;
            }
        }
        VideoInfo videoInfo = VideoInfoUtils.getVideoInfo(videoPath);
        if (videoInfo != null) {
            videoInfo = videoInfo.copyWithoutFrameInfo();
            videoInfo.setPreviewVideoPath(StoragePathUtils.getCachedVideoFile(previewDir, videoInfo.getVideoPath()));
            videoList.add(videoInfo);
            return videoInfo;
        }
        return null;
    }


    public void onReset() {
        //do nothing
    }

    public CopyOnWriteArrayList<VideoInfo> getVideoList() {
        return videoList;
    }

    /**
     * Takes the first entry whose source is 3 or whose path equals the application's transition
     * path, and marks it with source 3. If nothing matches and currentVideo is still null, it uses
     * createDefaultVideoInfo. The chosen entry is always appended afterwards, so an entry found in
     * the list ends up in it twice.
     */
    public void selectCurrentVideo() {
        String currentVideoPath = MediaApplication.getApplication().getTransitionPath();
        for (VideoInfo videoInfo : videoList) {
            if (videoInfo.getSource() == 3
                    || TextUtils.equals(videoInfo.getVideoPath(), currentVideoPath)) {
                this.currentVideo = videoInfo;
                videoInfo.setSource((byte) 3);
                break;
            }
        }
        if (this.currentVideo == null) {
            this.currentVideo = VideoInfoUtils.createDefaultVideoInfo();
        }
        this.videoList.add(currentVideo);
    }

    /**
     * Same rules as addIfAbsent: null is ignored, and an existing path leaves the list unchanged.
     */
    public void addIfMissing(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        for (VideoInfo video : videoList) {
            if (TextUtils.equals(videoInfo.getVideoPath(), video.getVideoPath())) {
                return;
            }
        }
        videoInfo.setPreviewVideoPath(StoragePathUtils.getCachedVideoFile(previewDir, videoInfo.getVideoPath()));
        videoList.add(videoInfo);
    }
}
