/*
 * Keeps a thread-safe list of VideoInfo objects and a chosen current video. Each object added
 * through this class gets a preview MP4 path derived from its source path under a hidden
 * ".previewvideos" folder in the app's external files root. Lookups match on source path and
 * return the first entry that matches. Entries are either added by callers or created on demand by
 * VideoInfoUtils when a path is not yet in the list.
 */
package app.media2;

import media.FileUtils;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.MediaApplication;
import com.fendevan.data.bean.VideoInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PreviewVideoManager {
    /**
     * A copy-on-write list, so the many read-only iterations here run over a snapshot and cannot
     * fail when another thread adds an entry.
     */
    private final CopyOnWriteArrayList<VideoInfo> previewVideos = new CopyOnWriteArrayList<>();
    private final String previewDir;
    /**
     * Stays null until selectCurrentVideo runs.
     */
    private VideoInfo currentVideo = null;

    public PreviewVideoManager(Context context) {
        // The folder path is only built here; nothing in this class creates the folder.
        previewDir = FileUtils.getExternalFilesRoot(context) + File.separator + ".previewvideos";
    }

    /**
     * Returns the entry already stored for the same source path, which may be a different object
     * than the argument. Otherwise it stamps the argument with its preview path and stores that. A
     * null argument throws.
     */
    public VideoInfo obtainVideo(VideoInfo videoInfo) {
        for (VideoInfo aVideo : previewVideos) {
            if (TextUtils.equals(videoInfo.getVideoPath(), aVideo.getVideoPath())) {
                return aVideo;
            }
        }
        String previewPath = FileUtils.buildMp4Path(previewDir, videoInfo.getVideoPath());
        videoInfo.setPreviewVideoPath(previewPath);
        previewVideos.add(videoInfo);
        return videoInfo;
    }

    /**
     * Ignores null and any video whose path is already stored. Unlike obtainVideo, it returns
     * nothing, so the caller cannot see which object ended up stored.
     */
    public void addVideo(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        for (VideoInfo aVideo : previewVideos) {
            if (TextUtils.equals(aVideo.getVideoPath(), videoInfo.getVideoPath())) {
                return;
            }
        }
        String previewPath = FileUtils.buildMp4Path(previewDir, videoInfo.getVideoPath());
        videoInfo.setPreviewVideoPath(previewPath);
        previewVideos.add(videoInfo);
    }

    /**
     * Same checks and effects as addVideo: null and already-stored paths are ignored, and
     * otherwise the argument gets its preview path and is appended.
     */
    public void addVideoIfAbsent(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }
        for (VideoInfo aVideo : previewVideos) {
            if (TextUtils.equals(videoInfo.getVideoPath(), aVideo.getVideoPath())) {
                return;
            }
        }
        String previewPath = FileUtils.buildMp4Path(previewDir, videoInfo.getVideoPath());
        videoInfo.setPreviewVideoPath(previewPath);
        previewVideos.add(videoInfo);
    }

    /**
     * Appends the given list without checking for paths that are already stored.
     */
    public void addAllVideos(@Nullable List<VideoInfo> previewVideos) {
        if (previewVideos != null) {
            this.previewVideos.addAll(previewVideos);
        }
        // Recomputes the preview path of every stored entry, not only the new ones. This also runs
        // when the argument is null.
        for (VideoInfo aVideo : this.previewVideos) {
            String previewPath = FileUtils.buildMp4Path(previewDir, aVideo.getVideoPath());
            aVideo.setPreviewVideoPath(previewPath);
        }
    }

    public VideoInfo getCurrentVideo() {
        return currentVideo;
    }

    /**
     * Picks the first entry marked with source 3 or whose path equals the application's transition
     * path, and marks it with source 3. If nothing matches and no current video was set earlier,
     * it uses VideoInfoUtils.createDefaultVideoInfo(), which already has that path and source 3.
     */
    public void selectCurrentVideo() {
        String transitionPath = MediaApplication.getInstance2().getTransitionPath();
        for (VideoInfo aVideo : previewVideos) {
            if (aVideo.getSource() == 3 || TextUtils.equals(aVideo.getVideoPath(), transitionPath)) {
                currentVideo = aVideo;
                aVideo.setSource((byte) 3);
                break;
            }
        }
        if (currentVideo == null) {
            currentVideo = VideoInfoUtils.createDefaultVideoInfo();
        }
        // Appends the current video even when it was taken from the list itself.
        previewVideos.add(currentVideo);
    }

    /**
     * Returns the stored entry for this path, or probes the file through
     * VideoInfoUtils.getVideoInfo and stores the result with its preview path. Returns null, and
     * stores nothing, when the probe fails.
     */
    public VideoInfo findOrLoadVideo(String path) {
        for (VideoInfo aVideo : previewVideos) {
            if (TextUtils.equals(path, aVideo.getVideoPath())) {
                return aVideo;
            }
        }
        VideoInfo videoInfo = VideoInfoUtils.getVideoInfo(path);
        if (videoInfo != null) {
            String previewPath = FileUtils.buildMp4Path(previewDir, videoInfo.getVideoPath());
            videoInfo.setPreviewVideoPath(previewPath);
            previewVideos.add(videoInfo);
        }
        return videoInfo;
    }

    /**
     * 加载视频信息，新加载的视频只保存不带帧信息的副本
     */
    @Nullable
    public VideoInfo loadVideoWithoutFrames(String path) {
        // A stored entry is returned as it is, even if it still carries frame information. Only
        // newly probed videos are reduced.
        for (VideoInfo aVideo : previewVideos) {
            if (TextUtils.equals(path, aVideo.getVideoPath())) {
                return aVideo;
            }
        }
        VideoInfo info = VideoInfoUtils.getVideoInfo(path);
        if (info != null) {
            // The list keeps the copy without frame information and the method returns that copy,
            // so the full probe result is discarded.
            info = info.copyWithoutFrameInfo();
            String previewPath = FileUtils.buildMp4Path(previewDir, info.getVideoPath());
            info.setPreviewVideoPath(previewPath);
            previewVideos.add(info);
        }
        return info;
    }


    public void release() {
    }

    /**
     * Returns the live list, not a copy: whatever the caller adds or removes changes this
     * manager's state.
     */
    public CopyOnWriteArrayList<VideoInfo> getPreviewVideos() {
        return previewVideos;
    }
}
