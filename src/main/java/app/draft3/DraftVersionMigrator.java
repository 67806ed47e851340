/*
 * Brings a saved Draft up to date in place through two version-keyed passes and can then write it
 * back through DraftManager. migrateToLocalVersion reads the draft's local Android version and
 * lets a fall-through switch run every step from that version onward. migrateToCurrentVersion
 * compares the draft's data version against fixed thresholds and runs the helper migrations it
 * needs. Both passes stamp the new version at the end, and each saves only when its flag asks for
 * it. The duration and start-time steps share two per-path caches of probed audio streams, and
 * most helper migrators are created on first use and then reused by the single shared instance.
 */
package app.draft3;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.videogenerator.draft.DraftManager;
import com.fendevan.videogenerator.keyframe.KeyframeStatus4PIP;
import com.fendevan.core.media.audio.AudioData;
import com.fendevan.core.subtitle.KeyframeStatus;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.subtitle.subtitles.FilmBackgroundDrawable;
import com.fendevan.videogenerator.subtitle.subtitles.FilmSubtitle;
import com.fendevan.videogenerator.subtitle.subtitles.FrameBackgroundDrawable;
import com.fendevan.videogenerator.subtitle.subtitles.FrameSubtitle;
import com.fendevan.videogenerator.subtitle.subtitles.WhiteBackgroundDrawable;
import com.fendevan.videogenerator.subtitle.subtitles.WhiteBackgroundSubtitle;
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer;
import com.fendevan.core.util.AspectRatioUtil;
import com.fendevan.core.util.MediaProbe;
import com.fendevan.core.util.MediaProbe.StreamInfo;
import com.fendevan.core.util.VideoSliceUtils2;
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable;
import com.fendevan.data.bean.AudioInfo;
import com.fendevan.data.bean.Draft;
import com.fendevan.data.bean.ProjectShareConfigInfo;
import com.fendevan.data.bean.StickerItem;
import com.fendevan.data.bean.VideoInfo;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.bean.VideoTextureItem;
import com.fendevan.data.project.ProjectDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.draft.fix.ExtractedAudioResetter;
import app.draft.fix.FilterAdjustFixer;
import app.draft.fix.FontNameFixer;
import app.draft.fix.SubtitleKeyframeMigrator;
import app.draft.fix.VideoInfoRefresher;
import app.draft.fix.ZoomParamsResetter;

import app.draft.migration.DraftMaskMigration;
import app.draft.migration.DraftLockMigration;
import app.draft.migration.DraftVolumeMigration;

import si.Logger;

public class DraftVersionMigrator {
    /**
     * Holds probe results for music file paths. A path whose probe returned null is cached as null
     * too, so the same draft never probes it twice.
     */
    private final HashMap<String, StreamInfo> musicSourceCache = new HashMap<>();
    /**
     * Holds probe results for video paths in the same way. migrateToLocalVersion clears it at the
     * start of each run.
     */
    private final HashMap<String, StreamInfo> videoSourceCache = new HashMap<>();

    /**
     * 遍历主轨与贴纸中带 AAC 音轨的视频
     * @param draft
     * @param callback
     */
    private void forEachVideoInfo(Draft draft, VideoInfoCallback callback) {
        // Main-track slices are visited first and sticker slices second. Each callback runs once
        // per qualifying slice, so a clip used twice gets two calls that share one cached probe.
        ArrayList<VideoSlice> videoSlices = draft.getVideoSlices();
        if (videoSlices != null && videoSlices.size() > 0) {
            for (VideoSlice videoSlice : videoSlices) {
                processVideoSlice(videoSlice, callback);
            }
        }
        List<StickerItem> stickerItems = draft.getStickerItems();
        if (stickerItems != null && stickerItems.size() > 0) {
            for (StickerItem stickerItem : stickerItems) {
                if (stickerItem == null) {
                    continue;
                }
                // Each sticker carries its video through stickerDalnoRel. A null value there is
                // dropped by the null check in processVideoSlice.
                processVideoSlice(stickerItem.stickerDalnoRel, callback);
            }
        }
    }

    /**
     * Only slices that are video, have a VideoInfo, and report an AAC audio track reach the
     * callback, and only when the probe found an audio stream.
     */
    private void processVideoSlice(VideoSlice videoSlice, VideoInfoCallback callback) {
        if (videoSlice == null || callback == null) {
            return;
        }

        if (!videoSlice.isVideo() || videoSlice.getVideoInfo() == null || !videoSlice.getVideoInfo().isHasAACAudio()) {
            return;
        }

        String videoPath = videoSlice.getVideoInfo().getVideoPath();

        StreamInfo audioStream = null;
        // containsKey is checked rather than the result of get, so a cached null counts as a hit
        // and the path is not probed again.
        if (videoSourceCache.containsKey(videoPath)) {
            audioStream = videoSourceCache.get(videoPath);
        } else {
            audioStream = MediaProbe.getAudioStream(videoPath);
            videoSourceCache.put(videoPath, audioStream);
        }

        // A path with no detectable audio stream is skipped without any change to its VideoInfo.
        if (audioStream != null) {
            callback.onVideoInfo(videoSlice.getVideoInfo(), audioStream);
        }
    }

    /**
     * The stream passed in is never null, because processMusicItem checks it before calling.
     */
    private interface AudioInfoCallback {
        void onAudioInfo(@NonNull AudioInfo audioInfo, @NonNull StreamInfo streamInfo);
    }

    /**
     * Gets the VideoInfo that belongs to the slice, together with the audio stream probed from its
     * path.
     */
    private interface VideoInfoCallback {
        void onVideoInfo(@NonNull VideoInfo videoInfo, @NonNull StreamInfo streamInfo);
    }

    /**
     * Creates the volume migration on first use and keeps it on this instance for later drafts.
     */
    private void applyAudioMigration(Draft draft) {
        if (audioMigrator == null) {
            audioMigrator = new DraftVolumeMigration();
        }
        audioMigrator.migrate(draft);
    }

    private DraftVolumeMigration audioMigrator;

    /**
     * Gives the single process-wide instance, which is why the caches and the lazily created
     * helpers outlive one call.
     */
    public static DraftVersionMigrator getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Items that are null or have an empty path are skipped before any probe runs.
     */
    private void processMusicItem(AudioInfo audioInfo, AudioInfoCallback callback) {
        if (audioInfo == null || callback == null) {
            return;
        }
        String path = audioInfo.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        StreamInfo streamInfo = null;
        if (musicSourceCache.containsKey(path)) {
            streamInfo = musicSourceCache.get(path);
        } else {
            streamInfo = MediaProbe.getAudioStream(path);
            musicSourceCache.put(path, streamInfo);
        }

        if (streamInfo != null) {
            callback.onAudioInfo(audioInfo, streamInfo);
        }
    }

    /**
     * A null or empty music list calls nothing.
     */
    private void forEachMusicItem(Draft draft, AudioInfoCallback callback) {
        List<AudioInfo> musicItems = draft.getMusicItems();
        if (musicItems != null && musicItems.size() > 0) {
            for (AudioInfo audioInfo : musicItems) {
                processMusicItem(audioInfo, callback);
            }
        }
    }

    /**
     * Reconciles an audio item's stored durations with the real stream length. A gap smaller than
     * one audio frame counts as equal and leaves the item as it is.
     */
    private void adjustAudioDuration(AudioInfo audioInfo, StreamInfo streamInfo) {
        if (Math.abs(audioInfo.getSourceDurationUs() - streamInfo.getDurationUs()) < AudioData.frameDurationUs) {
            return;
        }
        // Read before the source duration changes, because isWhole may depend on the old value.
        boolean isAllSlice = audioInfo.isWhole();
        audioInfo.setSourceDuration(streamInfo.getDurationUs());
        if (isAllSlice) {
            audioInfo.setSliceDuration(streamInfo.getDurationUs());
            audioInfo.saveSliceDuration();
        } else {
            // Assume the source shrinks to 8,000,000 µs. With begin at 9,000,000 the clip starts
            // past the end, so it is reset to the full stream from zero.
            if (audioInfo.getBegin() >= audioInfo.getSourceDuration()) { // 开始点越界了
                audioInfo.setBegin(0L);
                audioInfo.setSliceDuration(streamInfo.getDurationUs());
                audioInfo.saveSliceDuration();
            } else if (audioInfo.getBegin() + audioInfo.getSliceDuration() > audioInfo.getSourceDuration()) {
                // Trims the clip so it ends at the source end. For example, begin 3,000,000 with a
                // slice of 6,000,000 against a source of 8,000,000 gives a new slice of 5,000,000.
                long newSliceDuration = audioInfo.getSourceDuration() - audioInfo.getBegin();
                audioInfo.setSliceDuration(newSliceDuration);
                audioInfo.saveSliceDuration();
            }
        }
    }

    /**
     * Turns shadow radii into fractions of one eighth of the font size, and applies this to the
     * drawable and to every deprecated keyframe snapshot.
     */
    private void fixSubtitleFontScale(Draft draft) {
        List<VideoTextureItem> subtitleTextures = draft.getSubtitleItems();
        if (subtitleTextures == null) {
            return;
        }

        for (VideoTextureItem textureItem : subtitleTextures) {
            if (!(textureItem.videoSubtitleDrawable instanceof VideoSubtitleDrawable)) {
                continue;
            }

            VideoSubtitleDrawable detailDrawable = (VideoSubtitleDrawable) textureItem.videoSubtitleDrawable;

            float scaleCoefficient = 0.125f;
            // For example, font size 40 gives a scale of 5. A shadow radius of 3 becomes 0.6, and
            // a radius of 8 is capped at 1. A font size of zero or less skips the item.
            float scale = detailDrawable.getFontSize() * scaleCoefficient;
            if (scale <= 0f) {
                continue;
            }

            if (detailDrawable.getTextShadowRadius() > 0f) {
                detailDrawable.setTextShadowRadius(Math.min(detailDrawable.getTextShadowRadius() / scale, 1f));
            }

            ArrayList<KeyframeStatus> keyframes = detailDrawable.getDeprecatedSnapshots();
            if (keyframes == null) {
                continue;
            }
            // Keyframes use the drawable's scale and not their own font size, and only radii above
            // zero are changed.
            for (KeyframeStatus keyframe : keyframes) {
                if (keyframe.textColorTheme.getShadowRadius() > 0f) {
                    keyframe.textColorTheme.setShadowRadius(Math.min(keyframe.textColorTheme.getShadowRadius() / scale, 1f));
                }
            }
        }
    }

    /**
     * Music durations are fixed before video audio durations, and the two steps read separate
     * caches.
     */
    private void migrateAudioAndVideoDurations(Draft draft) {
        // 首先获取音乐时长存入到draft中
        applyMusicSourceInfo(draft);

        // 获取视频的音轨时长并存入到draft中
        applyVideoAudioDuration(draft);
    }

    private void applyMusicSourceInfo(Draft draft) {
        forEachMusicItem(draft, new AudioInfoCallback() {

            @Override
            public void onAudioInfo(@NonNull AudioInfo audioInfo, StreamInfo streamInfo) {
                adjustAudioDuration(audioInfo, streamInfo);
            }
        });
    }

    private void applyVideoAudioDuration(Draft draft) {
        forEachVideoInfo(draft, new VideoInfoCallback() {
            @Override
            public void onVideoInfo(@NonNull VideoInfo videoInfo, @NonNull StreamInfo streamInfo) {
                // The stream duration in microseconds is stored as milliseconds, so 5,000,000 µs
                // becomes 5000.
                videoInfo.setAudioDurationMs(streamInfo.getDurationUs() / 1000);
            }
        });
    }

    /**
     * Runs the same duration fix, but only for music items whose type is 1 or 2.
     */
    private void migrateMusicTypes(Draft draft) {
        forEachMusicItem(draft, new AudioInfoCallback() {
            @Override
            public void onAudioInfo(@NonNull AudioInfo audioInfo, StreamInfo streamInfo) {
                if (audioInfo.getType() != 1 && audioInfo.getType() != 2) {
                    return;
                }
                adjustAudioDuration(audioInfo, streamInfo);
            }
        });
    }

    /**
     * Created on first use in migrateToCurrentVersion for drafts below version 113.
     */
    private DraftLockMigration legacyMigrator;

    /**
     * Sets each subtitle keyframe's scale relative to the drawable's current font size.
     */
    private void scaleSubtitleKeyframes(Draft draft) {
        List<VideoTextureItem> subtitleTextures = draft.getSubtitleItems();
        if (subtitleTextures == null || subtitleTextures.size() <= 0) {
            return;
        }

        for (VideoTextureItem textureItem : subtitleTextures) {
            BaseVideoTextureVideoDrawable textureVideoDrawable = textureItem.videoSubtitleDrawable;
            if (textureVideoDrawable == null) {
                continue;
            }

            if (!(textureVideoDrawable instanceof VideoSubtitleDrawable)) {
                continue;
            }

            VideoSubtitleDrawable subtitleDrawable = (VideoSubtitleDrawable) textureVideoDrawable;
            float scaleBase = subtitleDrawable.getFontSize();

            ArrayList<KeyframeStatus> snapshots = subtitleDrawable.getDeprecatedSnapshots();
            if (snapshots == null || snapshots.isEmpty()) {
                continue;
            }

            for (KeyframeStatus item : snapshots) {
                // For example, a snapshot font size of 60 on a drawable at 40 gives a scale of
                // 1.5.
                item.scale = item.fontSize / scaleBase;
            }
        }
    }

    private void placeholderStep(Draft draft) { }

    /**
     * Gives each film, frame or white-background subtitle a newly built background drawable. Other
     * subtitle types are left as they are.
     */
    private void replaceSubtitleBackgrounds(Draft draft) {
        List<VideoTextureItem> subtitleItems = draft.getSubtitleItems();
        if (subtitleItems == null || subtitleItems.size() <= 0) {
            return;
        }

        for (VideoTextureItem item : subtitleItems) {
            BaseVideoTextureVideoDrawable subtitle = item.videoSubtitleDrawable;
            if (subtitle == null) {
                continue;
            }

            if (subtitle instanceof FilmSubtitle) {
                FilmBackgroundDrawable background = new FilmBackgroundDrawable();
                ((FilmSubtitle) subtitle).setBackgroundDrawable(background);
            } else if (subtitle instanceof FrameSubtitle) {
                FrameSubtitle frameSubtitle = (FrameSubtitle) subtitle;
                FrameBackgroundDrawable background = new FrameBackgroundDrawable();
                // The frame and white-background variants copy the subtitle's label colour onto
                // the new background. The film variant sets none.
                background.setLabelColor(frameSubtitle.getLabelColor());
                frameSubtitle.setBackgroundDrawable(background);
            } else if (subtitle instanceof WhiteBackgroundSubtitle) {
                WhiteBackgroundSubtitle whiteBackgroundSubtitle = (WhiteBackgroundSubtitle) subtitle;
                WhiteBackgroundDrawable background = new WhiteBackgroundDrawable();
                background.setLabelColor(whiteBackgroundSubtitle.getLabelColor());
                whiteBackgroundSubtitle.setBackgroundDrawable(background);
            }
        }
    }

    private void logUpdate107(Draft draft) {
        Logger.d("updateToLocalAndroid107");
    }

    /**
     * Shrinks main-track translations by the ratio between the canvas and each slice's crop. It
     * then divides the font size of keyframed subtitles by the square of their scale.
     */
    private void scaleTranslationForRatio(Draft draft) {
        Logger.d("updateToLocalAndroid108");
        ArrayList<VideoSlice> videoSlices = draft.getVideoSlices();
        if (videoSlices == null || videoSlices.size() <= 0) {
            return;
        }

        // The canvas ratio comes from the frame type, with the draft's original ratio as the
        // fallback.
        float videoRatio = AspectRatioUtil.getAspectRatioOrDefault(draft.getFrameType(), draft.getOriginalRatio());
        for (VideoSlice slice : videoSlices) {
            float sliceRatio = VideoSliceUtils2.instance.getCropAspectRatio(slice);

            // Only slices in background scale mode 0 are changed.
            if (slice.getBackgroundScaleMode() == 0) {
                // The factor is the smaller ratio over the larger. For example, a canvas of 0.5625
                // and a slice of 1.0 give 0.5625, so a translation of 100 becomes 56.25.
                float factor = videoRatio < sliceRatio ? videoRatio/ sliceRatio : sliceRatio / videoRatio;

                slice.setTranslationX(factor * slice.getTranslationX());
                slice.setTranslationY(factor * slice.getTranslationY());

                // Deprecated keyframe translations get the same factor, so they stay consistent
                // with the slice's base translation.
                if (slice.getDeprecatedKeyframes() != null && slice.getDeprecatedKeyframes().size() > 0) {
                    for (KeyframeStatus4PIP deprecatedKeyframe : slice.getDeprecatedKeyframes()) {
                        deprecatedKeyframe.translationX = factor * deprecatedKeyframe.translationX;
                        deprecatedKeyframe.translationY = factor * deprecatedKeyframe.translationY;
                    }
                }
            }
        }

        // Drafts with no video slices return earlier, and for them this subtitle pass does not
        // run.
        List<VideoTextureItem> subtitleItems = draft.getSubtitleItems();
        if (subtitleItems == null || subtitleItems.size() == 0) {
            return;
        }

        Logger.d("updateToLocalAndroid109");
        for (VideoTextureItem item: subtitleItems) {
            if (item.videoSubtitleDrawable == null || !item.videoSubtitleDrawable.hasKeyframes()) {
                continue;
            }

            BaseVideoTextureVideoDrawable subtitle = item.videoSubtitleDrawable;
            if (subtitle instanceof VideoSubtitleDrawable) {
                float scale = subtitle.getScale();
                if (scale != 0) {
                    VideoSubtitleDrawable subDrawable = (VideoSubtitleDrawable)subtitle;
                    // For example, font size 80 with scale 2 becomes 80 / 2 / 2 = 20. A scale of
                    // zero leaves the size unchanged.
                    subDrawable.setFontSize(subDrawable.getFontSize() / scale / scale);
                }
            }
        }
    }

    /**
     * Copies each probed stream's start time into the draft: in microseconds for music, and
     * divided by 1000 into milliseconds for video audio.
     */
    private void applySourceStartTimes(Draft draft) {
        Logger.d("updateToLocalAndroid109");
        forEachMusicItem(draft, new AudioInfoCallback() {
            @Override
            public void onAudioInfo(@NonNull AudioInfo audioInfo, @NonNull StreamInfo streamInfo) {
                audioInfo.setSourceStartTimeUs(streamInfo.getStartTimeUs());
            }
        });
        forEachVideoInfo(draft, new VideoInfoCallback() {
            @Override
            public void onVideoInfo(VideoInfo videoInfo, StreamInfo streamInfo) {
                videoInfo.setAudioSourceStartTimeMs(streamInfo.getStartTimeUs() / 1000);
            }
        });
    }

    /**
     * Created on the first collectResources call and reused afterwards.
     */
    private SubtitleKeyframeMigrator resourceCollector;

    /**
     * Sends subtitle drawables, sticker slices and main-track slices, in that order, through
     * SubtitleKeyframeMigrator. Each list that is null is skipped.
     */
    private void collectResources(Draft draft) {
        Logger.d("updateToLocalAndroid110");
        if (resourceCollector == null) {
            resourceCollector = new SubtitleKeyframeMigrator();
        }

        if (draft.getSubtitleItems() != null) {
            for (VideoTextureItem item: draft.getSubtitleItems()) {
                resourceCollector.migrateDeprecatedSnapshots(item.videoSubtitleDrawable);
            }
        }

        if (draft.getStickerItems() != null) {
            for (StickerItem item: draft.getStickerItems()) {
                resourceCollector.migrateDeprecatedKeyframes(item.stickerDalnoRel);
            }
        }

        if (draft.getVideoSlices() != null) {
            for (VideoSlice item: draft.getVideoSlices()) {
                resourceCollector.migrateDeprecatedKeyframes(item);
            }
        }
    }

    /**
     * Sets a fixed template type on each subtitle that is a SubtitleTemplateStackContainer. Other
     * subtitles are not touched.
     */
    private void setSubtitleTemplateType(Draft draft) {
        if (draft.getSubtitleItems() != null) {
            for (VideoTextureItem item: draft.getSubtitleItems()) {
                BaseVideoTextureVideoDrawable subtitle = item.videoSubtitleDrawable;
                if (subtitle instanceof SubtitleTemplateStackContainer) {
                    ((SubtitleTemplateStackContainer) subtitle).setTemplateType(99998);
                }
            }
        }
    }

    /**
     * This one and the fields below are created on first use by their apply methods and then kept
     * on the shared instance.
     */
    private FontNameFixer clipTimingMigrator;

    private void applyClipMigration(Draft draft) {
        if (clipTimingMigrator == null) {
            clipTimingMigrator = new FontNameFixer();
        }
        clipTimingMigrator.fixFontNames(draft);
    }

    private FilterAdjustFixer pipMigrator;

    private void applyPipMigration(Draft draft) {
        if (pipMigrator == null) {
            pipMigrator = new FilterAdjustFixer();
        }
        pipMigrator.restoreFilterAdjusts(draft);
    }

    private ExtractedAudioResetter textMigrator;

    private void applyTextMigration(Draft draft) {
        if (textMigrator == null) {
            textMigrator = new ExtractedAudioResetter();
        }
        textMigrator.clearExtractedAudio(draft);
    }

    private VideoInfoRefresher trackMigrator;

    private void applyTrackMigration(Draft draft) {
        if (trackMigrator == null) {
            trackMigrator = new VideoInfoRefresher();
        }
        trackMigrator.refreshVideoInfo(draft);
    }

    private ZoomParamsResetter stickerMigrator;

    private void applyStickerMigration(Draft draft) {
        if (stickerMigrator == null) {
            stickerMigrator = new ZoomParamsResetter();
        }
        stickerMigrator.resetZoomParams(draft);
    }

    /**
     * 旧版本草稿的字幕描边宽度修正
     * @param draft
     */
    public void upgradeLegacyDraft(@Nullable ProjectShareConfigInfo draftPath, Draft draft) {
        if (draft == null || draft.getClientType() != 2) {
            return;
        }

        Logger.d("checkVersion " + draft);
        int version = draft.getVersion();
        // Only these three versions get the stroke rescale, so a draft already stamped 122 is not
        // scaled a second time.
        if (version == 0 || version == 107 || version == 108) {
            List<VideoTextureItem> subtitleTextures = draft.getSubtitleItems();
            if (subtitleTextures != null) {
                for (VideoTextureItem textureItem : subtitleTextures) {
                    BaseVideoTextureVideoDrawable textureVideoDrawable = textureItem.videoSubtitleDrawable;
                    if (textureVideoDrawable instanceof VideoSubtitleDrawable) {
                        VideoSubtitleDrawable subtitleDrawable = (VideoSubtitleDrawable) textureVideoDrawable;
                        if (subtitleDrawable.getTextStrokeWidthFraction() != 0f) {
                            // For example, a stroke fraction of 4 becomes 0.2. Zero values are
                            // left alone, and keyframe themes get the same factor.
                            subtitleDrawable.setTextStrokeWidthFraction(subtitleDrawable.getTextStrokeWidthFraction() * 0.05f);
                        }

                        ArrayList<KeyframeStatus> keyframes = subtitleDrawable.getDeprecatedSnapshots();
                        if (keyframes != null) {
                            for (KeyframeStatus keyframe : keyframes) {
                                if (keyframe.textColorTheme.getStrokeWidthFraction() != 0f) {
                                    keyframe.textColorTheme.setStrokeWidthFraction(keyframe.textColorTheme.getStrokeWidthFraction() * 0.05f);
                                }
                            }
                        }
                    }
                }
            }

            // The draft is always saved here, with no flag to turn it off. Once it is stamped 122,
            // the below-113 and below-122 steps of migrateToCurrentVersion no longer apply to it.
            draft.setVersion(122);
            DraftManager.getInstance().saveDraftToFile(draftPath, draft);
        }
    }

    /**
     * Returns false for a null draft or for any local version outside the known cases, including
     * 116 itself. In those cases nothing is stamped or saved.
     */
    public boolean migrateToLocalVersion(@Nullable ProjectShareConfigInfo draftPath, Draft draft, boolean shouldSaveDraft) {
        if (draft == null) {
            return false;
        }

        // Clearing the caches means durations and start times are probed again for this draft
        // instead of reused from one migrated earlier.
        musicSourceCache.clear();
        videoSourceCache.clear();

        // Drafts whose client type is not 2 follow a shorter chain: 0 jumps straight to 109, and
        // 109 through 112 are accepted.
        if (draft.getClientType() != 2) {
            switch (draft.getLocalVersionAndroid()) {
                // Each case falls through into the next. A draft at 110 runs
                // setSubtitleTemplateType and applyClipMigration, then breaks at 112.
                case 0:
                    draft.setLocalVersionAndroid(109);
                case 109:
                    collectResources(draft);
                case 110:
                    setSubtitleTemplateType(draft);
                case 111:
                    applyClipMigration(draft);
                case 112:
                    break;
                // Any version here, such as 113, returns false before the pip migration and before
                // the 116 stamp.
                default:
                    return false;
            }
            // Runs for every version this branch accepts, including 112.
            applyPipMigration(draft);
        } else {
            // Captured before the switch, so the case-102 check sees the version the draft came in
            // with, not the values the earlier cases set.
            int localVersion = draft.getLocalVersionAndroid();
            switch (localVersion) {
                // 注意case的开头没有 break
                case 0:
                    draft.setLocalVersionAndroid(1);
                case 1:
                    draft.setLocalVersionAndroid(100);
                case 100:
                    fixSubtitleFontScale(draft);
                    draft.setLocalVersionAndroid(101);
                case 101:
                    migrateAudioAndVideoDurations(draft);
                    draft.setLocalVersionAndroid(102);
                case 102:
                    // 更早的版本已在上一步更新了全部音乐时长
                    if (localVersion == 102) {
                        // A draft that came in below 102 has already had all its music durations
                        // fixed in migrateAudioAndVideoDurations, so only drafts entering at 102
                        // run the type-filtered pass.
                        migrateMusicTypes(draft);
                    }
                case 103:
                    scaleSubtitleKeyframes(draft);
                case 104:
                    placeholderStep(draft);
                case 105:
                    replaceSubtitleBackgrounds(draft);
                case 106:
                    logUpdate107(draft);
                case 107:
                    scaleTranslationForRatio(draft);
                case 108:
                    applySourceStartTimes(draft);
                case 109:
                    collectResources(draft);
                case 110:
                    setSubtitleTemplateType(draft);
                case 111:
                    applyClipMigration(draft);
                case 112:
                    applyPipMigration(draft);
                case 113:
                    applyTextMigration(draft);
                case 114:
                    applyTrackMigration(draft);
                case 115:
                    break;
                // For example, a draft at 105 runs every step from replaceSubtitleBackgrounds
                // through applyTrackMigration, while an unknown value returns false with no
                // change.
                default:
                    return false;
            }
            // Runs for every version this branch accepts, including 115.
            applyStickerMigration(draft);
        }
        // Both branches end at the same stamp, and it replaces every intermediate value the cases
        // set.
        draft.setLocalVersionAndroid(116);

        // Saving is left to the caller so it can batch writes. Without the flag the migrated draft
        // exists only in memory.
        if (shouldSaveDraft) {
            DraftManager.getInstance().saveDraftToFile(draftPath, draft);
        }
        return true;
    }

    /**
     * Drafts at or above CURRENT_VERSION return at once with no stamp or save.
     */
    public void migrateToCurrentVersion(@Nullable ProjectShareConfigInfo draftPath, Draft draft, boolean shouldSaveDraft) {
        if (draft == null) {
            return;
        }

        if (draft.getVersion() < ProjectDataAdapter.CURRENT_VERSION) {
            Logger.d("checkVersion v2 " + draft);
            // Each threshold reads the draft's version again at that point. A draft at 100 runs
            // all three helpers in order: lock, volume, then mask.
            if (draft.getVersion() < 113) {
                if (legacyMigrator == null) {
                    legacyMigrator = new DraftLockMigration();
                }
                legacyMigrator.migrate(draft);
            }
            if (draft.getVersion() < 122) {
                applyAudioMigration(draft);
            }
            if (draft.getVersion() < 126) {
                if (clipMigrator == null) {
                    clipMigrator = new DraftMaskMigration();
                }
                clipMigrator.migrate(draft);
            }
        } else {
            return;
        }

        // Computed before the stamp on the next line, since after it the version always equals
        // CURRENT_VERSION and the check would never be true.
        boolean needToSaveDraft = shouldSaveDraft && draft.getVersion() != ProjectDataAdapter.CURRENT_VERSION;
        // 更新草稿版本
        draft.setVersion(ProjectDataAdapter.CURRENT_VERSION);
        if (needToSaveDraft) {
            DraftManager.getInstance().saveDraftToFile(draftPath, draft);
        }
    }

    /**
     * Holder idiom: the JVM builds INSTANCE when this class is first initialised, which happens on
     * the first getInstance call.
     */
    private static class InstanceHolder {

        private static final DraftVersionMigrator INSTANCE = new DraftVersionMigrator();

        static DraftVersionMigrator get() {
            return INSTANCE;
        }
    }

    /**
     * The mask migration helper, created on first use for drafts below version 126.
     */
    private DraftMaskMigration clipMigrator;

    /**
     * Private, so getInstance is the only way to get a migrator.
     */
    private DraftVersionMigrator() {
    }
}
