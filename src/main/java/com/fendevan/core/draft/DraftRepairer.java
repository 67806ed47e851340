/*
 * Repairs a loaded Draft in place, with repair running each step in a fixed order on the same
 * object. Music items whose files are missing are dropped, and the rest get UUIDs and beat data.
 * Slices get UUIDs, clamped speeds and trimmed transitions, and the highest slice id among them is
 * passed on, so sticker subtitles converted into sticker items are numbered above it. The draft's
 * transition records are then folded into begin, end and between-slice transitions, and text
 * subtitles get their font size, font name and snapshots normalised. A single shared instance is
 * reached through getInstance.
 */
package com.fendevan.core.draft;

import android.text.TextUtils;

import com.fendevan.core.font.FontHelper;
import com.fendevan.videogenerator.music.MusicBeatManager;
import com.fendevan.videogenerator.subtitle.KeyframeStatus;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.core.util.SliceGeometry;
import com.fendevan.core.util.StoragePathUtils;
import com.fendevan.core.videocanvas.drawable.StickerVideoDrawable;
import com.fendevan.data.bean.AudioInfo;
import com.fendevan.data.bean.Draft;
import com.fendevan.data.bean.MusicBeat;
import com.fendevan.data.bean.SliceTransition;
import com.fendevan.data.bean.StickerItem;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.bean.VideoTextureItem;
import com.fendevan.data.bean.VideoTransition;

import app.core.MediaApplication;
import log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

/**
 * Holds no fields, so the single instance can repair any number of drafts one after another.
 */
public class DraftRepairer {

    /**
     * 刷新草稿中的背景音乐列表
     *
     * @param d 草稿
     */
    private void refreshMusicItems(Draft d) {
        // An explicit iterator lets items with missing files be removed in the middle of the loop;
        // each visited item gets a UUID if it lacks one, even an item removed right after.
        List<AudioInfo> musicItems = d.getMusicItems();
        if (musicItems == null || musicItems.isEmpty()) {
            return;
        }
        Iterator<AudioInfo> iterator = musicItems.iterator();
        while (iterator.hasNext()) {
            AudioInfo info = iterator.next();
            if (TextUtils.isEmpty(info.getUUID())) {
                info.setUUID(UUID.randomUUID().toString());
            }

            if (!StoragePathUtils.fileExists(info.getPath())) {
                iterator.remove();
            } else {
                // Items of type 2 skip the beat lookup, and for the others a null result leaves
                // the item's beat unchanged.
                if(info.getType() != 2) {
                    MusicBeat musicBeat = MusicBeatManager.INSTANCE.getMusicBeat(info.getPath());
                    if (musicBeat != null) {
                        info.setMusicBeat(musicBeat);
                    }
                }
            }
        }
    }

    /**
     * 将字幕列表中的贴纸转为 StickerItems，动画贴纸带有所有帧图片和每帧时长
     *
     * @param d               草稿
     * @param maxSliceId 最大片段ID，新创建片段ID在此基础上递增
     */
    private void convertStickerSubtitles(Draft d, int maxSliceId) {
        //为空时补一个 UUID
        if(d.getStickerItems() != null){
            // Raises maxSliceId above existing sticker ids as well: with slices up to 7 and a
            // sticker with id 12, the first new slice gets 13.
            for (StickerItem item : d.getStickerItems()){
                if (TextUtils.isEmpty(item.getUUID())) {
                    item.setUUID(UUID.randomUUID().toString());
                }
                maxSliceId = Math.max(maxSliceId, item.getId());
            }
        }

        if (d.getSubtitleItems() == null) {
            return;
        }
        // Text subtitles are reloaded and stay in the list, while sticker entries are moved out
        // through the iterator; null entries and other drawable types stay untouched.
        ListIterator<VideoTextureItem> iterator = d.getSubtitleItems().listIterator();
        List<VideoTextureItem> videoStickerItems = new ArrayList<>();
        while (iterator.hasNext()) {
            VideoTextureItem item = iterator.next();
            if (item != null && item.videoSubtitleDrawable instanceof VideoSubtitleDrawable) {
                ((VideoSubtitleDrawable) item.videoSubtitleDrawable).handleReloadFromDraft();
                continue;
            }

            if (item != null && item.videoSubtitleDrawable instanceof StickerVideoDrawable) {
                iterator.remove();
                videoStickerItems.add(item);
            }
        }

        // With nothing moved out, the draft's sticker list is left as it was.
        if (videoStickerItems.isEmpty()) {
            return;
        }

        List<StickerItem> stickerItems = new ArrayList<>();
        for (VideoTextureItem item : videoStickerItems) {
            StickerVideoDrawable stickerVideoDrawable = (StickerVideoDrawable) item.videoSubtitleDrawable;
            List<String> stickerImages = stickerVideoDrawable.getStickerImages();
            // Such entries have already been taken out of the subtitle list, so they are dropped
            // from the draft entirely.
            if (stickerImages == null || stickerImages.isEmpty()) {
                // 贴纸图错误，直接忽略进行下一个。
                continue;
            }

            VideoSlice videoSlice;
            if (stickerImages.size() == 1) {
                // 静态贴纸只需要图片路径，创建一个图片视频片段，后续作为创建贴纸时候的图片。
                videoSlice = SliceGeometry.INSTANCE.createImageSlice(stickerImages.get(0));
            } else {
                // 动画贴纸需要所有帧图片路径和每帧时间参数，创建一个带有这些参数的图片视频片段。
                videoSlice = SliceGeometry.INSTANCE.createImageSlice(stickerImages.get(0));
                if (videoSlice != null) {
                    videoSlice.setType(6);
                    // A new list, so the slice does not share its path list with the drawable.
                    videoSlice.setStickerImages(new ArrayList<>(stickerImages));
                    ArrayList<Integer> frameDurations = stickerVideoDrawable.getFrameDurations();
                    if (frameDurations == null || frameDurations.isEmpty()) {
                        // 没有帧时长时每帧默认 60
                        frameDurations = new ArrayList<>();
                        // For example, three frames with no stored durations give [60, 60, 60].
                        for (int i = 0; i < stickerImages.size(); i++) {
                            frameDurations.add(60);
                        }
                    }
                    videoSlice.setFramesDuration(frameDurations);
                }
            }

            if (videoSlice == null) {
                // 生成图片视频片段失败，直接忽略进行下一个。
                continue;
            }

            // The first converted sticker takes maxSliceId + 1, then ids increase. A maximum of
            // 7 gives 8, 9, 10, and no slices gives 0, 1, 2.
            videoSlice.setSliceId(maxSliceId + 1);

            // 刷新时长
            videoSlice.setStartTimeUs(stickerVideoDrawable.getStartTimeUs());
            // The range runs from 0 across the drawable's full duration, while the start time
            // places the slice on the timeline.
            videoSlice.setRange(0, stickerVideoDrawable.getDurationUs());


            // 设置显示属性
            videoSlice.setName(stickerVideoDrawable.getDescription());
            videoSlice.setOpacity(stickerVideoDrawable.getOpacity());
            // The smaller normalised side sets the scale, so a sticker 0.4 wide and 0.3 tall gets
            // 0.3.
            videoSlice.setBackgroundScale(Math.min(stickerVideoDrawable.getComponentNormalizedWidth(), stickerVideoDrawable.getComponentNormalizedHeight()));
            videoSlice.setRenderRotation(stickerVideoDrawable.getRotationDeg());
            // Centres are shifted so that the canvas centre becomes 0; a centre at 0.75 gives a
            // translation of 0.25.
            videoSlice.setTranslationX(stickerVideoDrawable.getNormalizedCenterX() - 0.5f);
            videoSlice.setTranslationY(stickerVideoDrawable.getNormalizedCenterY() - 0.5f);

            videoSlice.refreshDurationUsWithSpeed();

            StickerItem stickerItem = new StickerItem(videoSlice);
            // The z order is carried over from the subtitle entry.
            stickerItem.setZOrder(item.getZOrder());
            stickerItems.add(stickerItem);
            // Only successful conversions use up an id, so skipped entries leave no gaps in the
            // numbering.
            maxSliceId++;
        }
        // The converted items are appended, so sticker items already in the draft are kept.
        if (d.getStickerItems() != null) {
            stickerItems.addAll(0, d.getStickerItems());
        }
        d.setStickerItems(stickerItems);
    }

    /**
     * 刷新文字贴纸列表
     *
     * @param d 草稿
     */
    private void reloadSubtitleStyles(Draft d) {
        // Every non-null entry with a drawable gets a UUID if missing, but only text drawables
        // have their styles reworked; null entries are logged and skipped.
        List<VideoTextureItem> subtitleItems = d.getSubtitleItems();
        if (subtitleItems != null) {
            for (VideoTextureItem item : subtitleItems) {
                if (item == null || item.videoSubtitleDrawable == null) {
                    Logger.d("videoSubtitleDrawable is null");
                    continue;
                }
                if (TextUtils.isEmpty(item.getUUID())) {
                    item.setUUID(UUID.randomUUID().toString());
                }
                if (!(item.videoSubtitleDrawable instanceof VideoSubtitleDrawable)) {
                    continue;
                }
                VideoSubtitleDrawable subtitleDrawable = (VideoSubtitleDrawable) item.videoSubtitleDrawable;
                int textSize = subtitleDrawable.getTextSize();
                // A stored size of 0 leaves the font size untouched; otherwise the size is
                // converted to a font size and the old value is reset.
                if (textSize != 0) {
                    subtitleDrawable.setFontSize((int) SubtitleUtil.toFontSize(textSize));
                    subtitleDrawable.resetTextSize();
                }
                // The font name is normalised on every run, whatever the text size.
                subtitleDrawable.setFontName(FontHelper.normalizeFontName(subtitleDrawable.getFontName()), false);
                ArrayList<KeyframeStatus> snapshots = subtitleDrawable.getDeprecatedSnapshots();
                if (snapshots == null) {
                    continue;
                }
                // Only snapshots with a nonzero scale and a stored widthHeight are changed.
                for (int i = 0; i < snapshots.size(); i++) {
                    KeyframeStatus snapshot = snapshots.get(i);
                    if (snapshot.scale == 0) {
                        continue;
                    }
                    if (snapshot.widthHeight == null) {
                        continue;
                    }
                    // 删除之前保存的 widthHeight 缩放计算
                    snapshot.widthHeight = null;
                }
            }
        }
    }

    /**
     * 刷新草稿中的片段列表
     *
     * @param d 草稿
     * @return maxSliceId 最大片段ID
     */
    private int normalizeSlices(Draft d, String draftPath) {
        // Walks the slices in timeline order, checking each against the one before it, and tracks
        // the highest slice id seen; ids 3, 7 and 5 return 7.
        ArrayList<VideoSlice> videoSlices = d.getVideoSlices();
        // Returns -1 when there are no slices. convertStickerSubtitles starts numbering one above
        // it.
        if (videoSlices == null) {
            return -1;
        }
        int maxSliceId = -1;
        for (int i = 0; i < videoSlices.size(); i++) {
            VideoSlice videoSlice = videoSlices.get(i);
            if (TextUtils.isEmpty(videoSlice.getUUID())) {
                videoSlice.setUUID(UUID.randomUUID().toString());
            }
            //fix speed
            float curSpeed = videoSlice.getSpeed();
            // Speed is clamped to [0.1, 10], so 12 becomes 10 and 0.05 becomes 0.1; only clamped
            // slices recompute their duration.
            if (curSpeed > 10.0f) {
                videoSlice.setSpeed(10.0f);
                videoSlice.refreshDurationUsWithSpeed();
            } else if (curSpeed < 0.1f) {
                videoSlice.setSpeed(0.1f);
                videoSlice.refreshDurationUsWithSpeed();
            }
            //fix first clip transition
            if (i == 0) {
                // The first slice has no predecessor, so its transition is always cleared.
                videoSlice.resetTransition();
            } else if (!videoSlice.isNoneTransition()) {
                //片段时长不足时去掉转场
                VideoSlice curClip = videoSlices.get(i - 1);
                SliceTransition transition = videoSlice.getTransition();
                //判断切换时是否预留两份空间
                boolean needTwo = transition.isNeedMix();
                // A mixing transition needs its full duration on each side, otherwise half: a
                // transition of 1,000,000 needs 1,000,000 or 500,000, plus a 50,000 margin on both
                // slices.
                long needDur = transition.getDurationUs()/ (needTwo?1:2);
                boolean cannotTransitionByDur = videoSlice.getDurationUsWithSpeed() < needDur + 50000 ||
                        curClip.getDurationUsWithSpeed() < needDur + 50000;
                // When either side is too short, this slice loses its transition and the previous
                // slice's end transition duration drops to 0.
                if (cannotTransitionByDur) {
                    videoSlice.resetTransition();
                    curClip.setEndTransitionDurationUs(0);
                }
            }
            //视频路径与工程路径相同时修改来源
            if (videoSlice.getVideoInfo() != null && TextUtils.equals(draftPath, videoSlice.getVideoInfo().getVideoPath())) {
                // Reached only with a videoInfo whose path equals draftPath; TextUtils.equals
                // counts two nulls as equal, so a null draftPath matches a null video path.
                videoSlice.getVideoInfo().setSource((byte) 3);
            }
            // Reverse playback is switched off when the reversed file is missing.
            if (videoSlice.isReverse() && !StoragePathUtils.fileExists(videoSlice.getVideoInfo().getReverseVideoPath())) {
                videoSlice.setReverse(false);
            }
            maxSliceId = Math.max(maxSliceId, videoSlice.getSliceId());
        }
        return maxSliceId;
    }

    /**
     * Type 2 records set the begin transition, type 3 records set the end transition, and any
     * other type is applied to the slice pair whose second slice it names.
     */
    private void fixTransitions(Draft d) {
        //fix old project transition,change to new logic
        List<VideoTransition> videoTransitions = d.getVideoTransitions();
        List<VideoSlice> videoSlices = d.getVideoSlices();
        // With no slices none of the records can apply, and an early return leaves them in place.
        if (videoTransitions == null || videoSlices == null || videoSlices.isEmpty()) {
            return;
        }
        ListIterator<VideoTransition> it = videoTransitions.listIterator();
        while (it.hasNext()) {
            VideoTransition transition = it.next();
            if (transition == null) {
                continue;
            }
            //首个片段做到开场转场,不生效则还原成硬切
            VideoSlice firstSlice = videoSlices.get(0);
            if (transition.getTransitionType() == 2) {
                // The begin transition is set only when the first slice lasts at least the
                // in-duration plus 50,000; otherwise the draft's begin transition stays as it was.
                if (firstSlice.getDurationUsWithSpeed() >= transition.getAnimInDurationUs() + 50000) {
                    d.setBeginSliceTransition(new SliceTransition
                            ((byte) 2,
                                    transition.getShowType(),
                                    transition.getNewDirectionType(),
                                    transition.getAnimInDurationUs()));
                }
            }
            //尾部片段做到结尾转场,不生效则还原成硬切
            else if (transition.getTransitionType() == 3) {
                VideoSlice lastSlice = videoSlices.get(videoSlices.size() - 1);
                // Whether a begin transition exists depends on records handled earlier; when it
                // exists and there is only one slice, both transitions must fit: a begin of
                // 300,000 and an out of 400,000 need at least 750,000.
                if (d.getBeginSliceTransition() != null && videoSlices.size() == 1) {
                    boolean checkResult = lastSlice.getDurationUsWithSpeed() >= d.getBeginSliceTransition().getDurationUs() + transition.getAnimOutDurationUs() + 50000;
                    if (checkResult) {
                        d.setEndSliceTransition(new SliceTransition
                                ((byte) 3,
                                        transition.getShowType(),
                                        transition.getNewDirectionType(),
                                        transition.getAnimOutDurationUs()));
                    }
                } else {
                    boolean checkResult = lastSlice.getDurationUsWithSpeed() >= transition.getAnimOutDurationUs() + 50000;
                    if (checkResult) {
                        d.setEndSliceTransition(new SliceTransition
                                ((byte) 3,
                                        transition.getShowType(),
                                        transition.getNewDirectionType(),
                                        transition.getAnimOutDurationUs()));
                    }
                }
                //中间时间做过度转场,不生效则还原成硬切
            } else {
                // Scans adjacent pairs for the one whose second slice id equals getDalnoRelId;
                // with no match the record changes nothing.
                for (int index = 0; index < videoSlices.size() - 1; index++) {
                    VideoSlice videoSlice = videoSlices.get(index);
                    VideoSlice nextSlice = videoSlices.get(index + 1);
                    if (nextSlice.getSliceId() == transition.getDalnoRelId()) {
                        // Mixing transitions need both neighbouring durations, each without its
                        // other transition, to exceed the full duration; non-mixing ones check the
                        // out-duration on the first slice and the in-duration on the second.
                        if (transition.isNeedMix()) {
                            if (videoSlice.getDurationUsWithSpeedWithoutBeginTransition() > transition.getDurationUs()
                                    && nextSlice.getDurationUsWithSpeedWithoutEndTransition() > transition.getDurationUs()) {
                                nextSlice.setTransition(transition.getNewShowType(),
                                        transition.getNewDirectionType(), videoSlice.getDurationUs());
                            } else {
                                // Only the mixing case also zeroes the previous slice's end
                                // transition duration on failure; the non-mixing case just resets
                                // the next slice.
                                videoSlice.setEndTransitionDurationUs(0);
                                nextSlice.resetTransition();
                            }
                        } else {
                            if (videoSlice.getDurationUsWithSpeedWithoutBeginTransition() > transition.getAnimOutDurationUs()
                                    && nextSlice.getDurationUsWithSpeedWithoutEndTransition() > transition.getAnimInDurationUs()) {
                                nextSlice.setTransition(transition.getNewShowType(),
                                        transition.getNewDirectionType(), videoSlice.getDurationUs());
                            } else {
                                nextSlice.resetTransition();
                            }
                        }
                    }
                }
            }
        }
        // Clearing the list and nulling the field stop the records from being applied again on a
        // later repair, which then returns at the first check.
        videoTransitions.clear();
        d.setVideoTransitions(null);
    }

    public static DraftRepairer getInstance() {
        // The holder class is loaded on first access, which creates the single instance once.
        return DraftRepairerHolder.getInstance();
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DraftRepairer() {
    }

    /**
     * Order matters: convertStickerSubtitles numbers new slices from the normalizeSlices result,
     * fixTransitions sees the speed-clamped durations, and reloadSubtitleStyles runs after sticker
     * entries have left the subtitle list.
     */
    public void repair(Draft d) {
        // Slices whose video path equals this application path are the ones that get their source
        // changed in normalizeSlices.
        String draftPath = MediaApplication.getApplication().getTransitionPath();
        refreshMusicItems(d);
        int maxSliceId = normalizeSlices(d,draftPath);
        convertStickerSubtitles(d, maxSliceId);
        fixTransitions(d);
        reloadSubtitleStyles(d);
    }

    /**
     * 静态内部类单例模式实现
     */
    private static class DraftRepairerHolder {
        private static final DraftRepairer INSTANCE = new DraftRepairer();

        static DraftRepairer getInstance() {
            return DraftRepairerHolder.INSTANCE;
        }
    }
}
