/*
 * Normalizes a loaded Draft in place: process fixes the music list, video slices, stickers,
 * boundary transitions and subtitles in a fixed order. normalizeVideoSlices runs before the
 * sticker step because it returns the largest slice id, which seeds the ids given to stickers
 * converted from subtitle items. It also clamps speeds and drops transitions that no longer fit,
 * before applyVideoTransitions adds new ones. processStickerItems moves sticker entries out of the
 * subtitle list, so processSubtitleItems later sees only the entries that remain. One shared
 * instance is reached through getInstance, and it keeps no state of its own.
 */
package com.fendevan.videogenerator.draft;

import android.text.TextUtils;

import app.core.MediaApplication;

import com.fendevan.data.bean.AudioInfo;
import com.fendevan.data.bean.Draft;
import com.fendevan.data.bean.SliceTransition;
import com.fendevan.data.bean.StickerItem;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.bean.VideoTextureItem;
import com.fendevan.data.bean.VideoTransition;
import com.fendevan.videogenerator.font.FontHelper;
import com.fendevan.videogenerator.music.MusicBeatManager;
import com.fendevan.videogenerator.subtitle.KeyframeStatus;
import com.fendevan.videogenerator.subtitle.SubtitleUtil;
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable;
import com.fendevan.videogenerator.videocanvas.drawable.StickerVideoDrawable;

import media.FileUtils;
import app.media2.SliceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import logging.Logger;

public class DraftProcessor {
    /**
     * Private so getInstance is the only way to obtain the processor.
     */
    private DraftProcessor() {

    }

    public static DraftProcessor getInstance() {
        // SingletonHolder is initialized on the first call, which creates the instance lazily;
        // class initialization runs only once, even with concurrent callers.
        return SingletonHolder.INSTANCE;
    }

    public void process(Draft draft) {
        // Read once per draft and handed to the slice step, which marks the slices whose video
        // path equals it.
        String transitionPath = MediaApplication.getInstance2().getTransitionPath();
        //过滤空音乐文件
        processMusicItems(draft);
        //字幕中的贴纸转为贴纸项
        processStickerItems(draft, normalizeVideoSlices(draft, transitionPath));
        //处理Video Transitions
        applyVideoTransitions(draft);
        // Runs last so it sees the subtitle list after the sticker entries were moved out.
        processSubtitleItems(draft);
    }


    /**
     * Mutates the draft's own music list; a null or empty list is left untouched.
     */
    private void processMusicItems(Draft draft) {
        List<AudioInfo> musicItems = draft.getMusicItems();
        if (musicItems != null && !musicItems.isEmpty()) {
            Iterator<AudioInfo> itr = musicItems.iterator();
            while (itr.hasNext()) {
                AudioInfo audioInfo = itr.next();
                // Items without a UUID get a random one, so every kept item has one afterwards.
                if (TextUtils.isEmpty(audioInfo.getUUID())) {
                    audioInfo.setUUID(UUID.randomUUID().toString());
                }
                //validate file
                if (!FileUtils.fileExists(audioInfo.getPath())) {
                    // Iterator.remove drops the item without the ConcurrentModificationException
                    // that removing from the list would raise during this loop.
                    itr.remove();
                    continue;
                }
                // Beat data is computed for every kept item except type 2, and only after the file
                // check has confirmed the path exists.
                if (audioInfo.getType() != 2) {
                    audioInfo.setMusicBeats(MusicBeatManager.INSTANCE.getMusicBeats(audioInfo.getPath()));
                }
            }
        }
    }


    /**
     * Converts sticker entries in the subtitle list into sticker items. maxVideoSliceId comes from
     * normalizeVideoSlices and is -1 when there are no slices. Example: slice ids up to 4 and
     * existing stickers with ids 2 and 7 raise it to 7, so two converted stickers get 8 and 9.
     */
    private void processStickerItems(Draft draft, int maxVideoSliceId) {
        // Existing stickers only get missing UUIDs here. They are kept, so converted stickers
        // are numbered above their ids too.
        if (draft.getStickerItems() != null) {
            for (StickerItem item : draft.getStickerItems()) {
                if (TextUtils.isEmpty(item.getUUID())) {
                    item.setUUID(UUID.randomUUID().toString());
                }
                maxVideoSliceId = Math.max(maxVideoSliceId, item.getId());
            }
        }
        // Converted sticker slices are numbered upward from one above the largest slice id, one id
        // per created slice, in subtitle order.
        int newSliceId = maxVideoSliceId + 1;
        // With no subtitle list, the existing stickers receive only their UUID updates.
        if (draft.getSubtitleItems() != null) {
            // A ListIterator allows entries to be removed while the list is being walked.
            ListIterator<VideoTextureItem> listIterator = draft.getSubtitleItems().listIterator();
            List<VideoTextureItem> newItems = new ArrayList<>();
            while (listIterator.hasNext()) {
                VideoTextureItem item = listIterator.next();
                // Null entries and other drawable types stay in the subtitle list untouched.
                if (item != null && item.videoSubtitleDrawable instanceof VideoSubtitleDrawable) {
                    ((VideoSubtitleDrawable) item.videoSubtitleDrawable).handleReloadFromDraft();
                } else if (item != null && item.videoSubtitleDrawable instanceof StickerVideoDrawable) {
                    // Removed even if no slice can be built from it below, in which case the
                    // sticker disappears from the draft.
                    listIterator.remove();
                    newItems.add(item);
                }
            }

            if (!newItems.isEmpty()) {
                List<StickerItem> stickerItems = new ArrayList<>();
                for (VideoTextureItem newItem : newItems) {
                    StickerVideoDrawable stickerVideoDrawable = ((StickerVideoDrawable) newItem.videoSubtitleDrawable);
                    List<String> stickerImages = stickerVideoDrawable.getStickerImages();
                    // A sticker with a null or empty image list produces nothing.
                    if (stickerImages != null && !stickerImages.isEmpty()) {
                        VideoSlice videoSlice;
                        //静态贴纸
                        if (stickerImages.size() == 1) {
                            videoSlice = SliceHelper.INSTANCE.createImageSlice(stickerImages.get(0), null);
                        } else {
                            // With several images the first one builds the slice, which is then
                            // set to type 6 and given a new list holding all the images.
                            videoSlice = SliceHelper.INSTANCE.createImageSlice(stickerImages.get(0), null);
                            if (videoSlice != null) {
                                videoSlice.setType(6);
                                videoSlice.setStickerImages(new ArrayList<>(stickerImages));
                                ArrayList<Integer> frameDurations = stickerVideoDrawable.getFrameDurations();
                                // Missing frame timing falls back to 60 per image, so three images
                                // give [60, 60, 60].
                                if (frameDurations == null || frameDurations.isEmpty()) {
                                    frameDurations = new ArrayList<>();
                                    for (int i = 0; i < stickerImages.size(); i++) {
                                        frameDurations.add(60);
                                    }
                                }
                                videoSlice.setFramesDuration(frameDurations);
                            }
                        }
                        // A failed slice is skipped before an id is taken, so the ids stay
                        // consecutive across the stickers actually created.
                        if (videoSlice == null) {
                            continue;
                        }
                        videoSlice.setSliceId(newSliceId++);
                        videoSlice.setStartTimeUs(stickerVideoDrawable.getStartTimeUs());
                        // The slice covers the drawable's duration from 0 and is placed on the
                        // timeline at the drawable's start time.
                        videoSlice.setRange(0, stickerVideoDrawable.getDurationUs());
                        videoSlice.setName(stickerVideoDrawable.getDescription());
                        videoSlice.setOpacity(stickerVideoDrawable.getOpacity());
                        // The smaller normalized side becomes the scale, so width 0.4 and height
                        // 0.3 give 0.3.
                        videoSlice.setBackgroundScale(Math.min(stickerVideoDrawable.getNormalizedWidth(), stickerVideoDrawable.getNormalizedHeight()));
                        videoSlice.setRenderRotation(stickerVideoDrawable.getRotationDeg());
                        // Turns a normalized centre into an offset from the middle: 0.5 gives 0
                        // and 0.75 gives 0.25.
                        videoSlice.setTranslationX(stickerVideoDrawable.getNormalizedCenterX() - 0.5f);
                        videoSlice.setTranslationY(stickerVideoDrawable.getNormalizedCenterY() - 0.5f);
                        // Recomputed after the range is set, so the speed-adjusted duration
                        // reflects it.
                        videoSlice.refreshDurationUsWithSpeed();
                        StickerItem stickerItem = new StickerItem(videoSlice);
                        // Keeps the stacking order the sticker had as a subtitle entry.
                        stickerItem.setZOrder(newItem.getZOrder());
                        stickerItems.add(stickerItem);
                    }
                }
                // Appends the converted items to the draft's sticker list. The list is left as
                // is when no sticker subtitles were found.
                if (draft.getStickerItems() != null) {
                    // Existing stickers go first, so their order is kept and the converted ones
                    // follow.
                    stickerItems.addAll(0, draft.getStickerItems());
                }
                // When the draft had no sticker list, the converted items alone become it.
                draft.setStickerItems(stickerItems);
            }
        }
    }

    /**
     * Upgrades the stored settings of each subtitle drawable in place.
     */
    private void processSubtitleItems(Draft draft) {
        List<VideoTextureItem> subtitleItems = draft.getSubtitleItems();
        if (subtitleItems != null) {
            for (VideoTextureItem item : subtitleItems) {
                // Null items and items with a null drawable are skipped and receive no UUID.
                if (item == null || item.videoSubtitleDrawable == null) {
                    Logger.d("videoSubtitleDrawable is null");
                    continue;
                }
                if (TextUtils.isEmpty(item.getUUID())) {
                    item.setUUID(UUID.randomUUID().toString());
                }
                if (item.videoSubtitleDrawable instanceof VideoSubtitleDrawable) {
                    VideoSubtitleDrawable subtitleDrawable = (VideoSubtitleDrawable) item.videoSubtitleDrawable;
                    int textSize = subtitleDrawable.getTextSize();
                    // A text size of 0 leaves the font size alone; any other value is converted to
                    // a font size and then the text size is reset.
                    if (textSize != 0) {
                        subtitleDrawable.setFontSize((int) SubtitleUtil.toFontSize(textSize));
                        subtitleDrawable.resetTextSize();
                    }
                    //迁移新字体
                    subtitleDrawable.setFontName(FontHelper.mapFontName(subtitleDrawable.getFontName()), false);
                    //有缩放值时清除宽高数据
                    ArrayList<KeyframeStatus> snapshots = subtitleDrawable.getDeprecatedSnapshots();
                    // A null snapshot list is skipped.
                    if (snapshots != null) {
                        for (int i = 0; i < snapshots.size(); i++) {
                            KeyframeStatus keyframeStatus = snapshots.get(i);
                            // Width and height are cleared only when the scale is nonzero; a scale
                            // of 0 keeps them.
                            if (keyframeStatus.scale != 0 && keyframeStatus.widthHeight != null) {
                                keyframeStatus.widthHeight = null;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the largest slice id, or -1 when the list is null or empty, in which case new
     * sticker ids start at 0.
     */
    private int normalizeVideoSlices(Draft draft, String transitionPath) {
        ArrayList<VideoSlice> videoSlices = draft.getVideoSlices();
        if (videoSlices == null) {
            return -1;
        }
        int size = videoSlices.size();
        int maxVideoSliceId = -1;
        for (int i = 0; i < size; i++) {
            VideoSlice videoSlice = videoSlices.get(i);
            // Slices without a UUID get a random one.
            if (TextUtils.isEmpty(videoSlice.getUuid())) {
                videoSlice.setUuid(UUID.randomUUID().toString());
            }
            float speed = videoSlice.getSpeed();
            // Speed is clamped to 0.125 to 8, so 10 becomes 8 and 0.1 becomes 0.125, each followed
            // by a refresh of the speed-adjusted duration that the transition check below reads.
            if (speed > 8.0f) {
                videoSlice.setSpeed(8.0f);
                videoSlice.refreshDurationUsWithSpeed();
            } else if (speed < 0.125f) {
                videoSlice.setSpeed(0.125f);
                videoSlice.refreshDurationUsWithSpeed();
            }
            // The first slice has no predecessor, so any transition it carries is dropped.
            if (i == 0) {
                videoSlice.resetTransition();
            } else {
                if (!videoSlice.isNoneTransition()) {
                    VideoSlice prevSlice = videoSlices.get(i - 1);
                    SliceTransition sliceTransition = videoSlice.getTransition();
                    // Required length is the full transition duration when it mixes and half of it
                    // when it does not, plus 50000; a non-mixed 600000 needs 350000.
                    long durationUs = (sliceTransition.isNeedMix() ? sliceTransition.getDurationUs() : sliceTransition.getDurationUs() / 2) + 50000;
                    // If either this slice or the previous one is shorter than that, this slice's
                    // transition and the previous slice's end transition are both cleared.
                    if (videoSlice.getDurationUsWithSpeed() < durationUs || prevSlice.getDurationUsWithSpeed() < durationUs) {
                        videoSlice.resetTransition();
                        prevSlice.setEndTransitionDurationUs(0);
                    }
                }
            }

            // A slice whose video path equals the transition path gets source 3.
            if (videoSlice.getVideoInfo() != null && TextUtils.equals(transitionPath, videoSlice.getVideoInfo().getVideoPath())) {
                videoSlice.getVideoInfo().setSource((byte) 3);
            }
            //检查倒放
            if (videoSlice.isReverse() && !FileUtils.fileExists(videoSlice.getVideoInfo().getReverseVideoPath())) {
                // Reverse playback is turned off when the reverse file is missing.
                videoSlice.setReverse(false);
            }
            // Taken over every slice rather than the last one, since ids need not be in order.
            maxVideoSliceId = Math.max(maxVideoSliceId, videoSlice.getSliceId());
        }
        return maxVideoSliceId;
    }

    /**
     * Turns the draft's pending video transitions into begin, end or between-slice transitions,
     * then discards the list.
     */
    private void applyVideoTransitions(Draft draft) {
        List<VideoTransition> videoTransitions = draft.getVideoTransitions();
        List<VideoSlice> videoSlices = draft.getVideoSlices();
        //处理video transition
        if (videoTransitions != null && videoSlices != null && !videoSlices.isEmpty()) {
            // Entries are handled one at a time; a later entry of the same kind overwrites the
            // draft's begin or end transition.
            ListIterator<VideoTransition> listIterator = videoTransitions.listIterator();
            while (listIterator.hasNext()) {
                VideoTransition videoTransition = listIterator.next();
                //check
                if (videoTransition == null) {
                    continue;
                }
                VideoSlice firstSlice = videoSlices.get(0);
                //save begin transition
                if (videoTransition.getTransitionType() == 2) {
                    // Type 2 sets the begin transition only if the first slice lasts at least the
                    // in-animation plus 50000.
                    if (firstSlice.getDurationUsWithSpeed() >= videoTransition.getAnimInDurationUs() + 50000) {
                        draft.setBeginSliceTransition(new SliceTransition((byte) 2, videoTransition.getShowType(), videoTransition.getNewDirectionType(), videoTransition.getAnimInDurationUs()));
                    }
                } else if (videoTransition.getTransitionType() == 3) {
                    VideoSlice lastSlice = videoSlices.get(videoSlices.size() - 1);
                    // With a single slice that already has a begin transition, the slice must fit
                    // both: begin 500000 and out 400000 need at least 950000.
                    if (draft.getBeginSliceTransition() != null && videoSlices.size() == 1) {
                        if (lastSlice.getDurationUsWithSpeed() >= draft.getBeginSliceTransition().getDurationUs() + videoTransition.getAnimOutDurationUs() + 50000) {
                            draft.setEndSliceTransition(new SliceTransition((byte) 3, videoTransition.getShowType(), videoTransition.getNewDirectionType(), videoTransition.getAnimOutDurationUs()));
                        }
                    } else {
                        // Otherwise only the out-animation plus 50000 must fit in the last slice.
                        if (lastSlice.getDurationUsWithSpeed() >= videoTransition.getAnimOutDurationUs() + 50000) {
                            draft.setEndSliceTransition(new SliceTransition((byte) 3, videoTransition.getShowType(), videoTransition.getNewDirectionType(), videoTransition.getAnimOutDurationUs()));
                        }
                    }
                } else {
                    // Any other type targets the boundary before the slice whose id equals
                    // getDalnoRelId; the loop stops one early so that i + 1 stays in range.
                    for (int i = 0; i < videoSlices.size() - 1; i++) {
                        VideoSlice curSlice = videoSlices.get(i);
                        VideoSlice nextSlice = videoSlices.get(i + 1);
                        if (nextSlice.getSliceId() == videoTransition.getDalnoRelId()) {
                            // A mixed transition needs both neighbours, leaving out their
                            // other-end transitions, to be longer than the transition; if not,
                            // both sides are cleared.
                            if (videoTransition.isNeedMix()) {
                                if (curSlice.getDurationUsWithSpeedWithoutBeginTransition() > videoTransition.getDurationUs() && nextSlice.getDurationUsWithSpeedWithoutEndTransition() > videoTransition.getDurationUs()) {
                                    nextSlice.setTransition(videoTransition.getNewShowType(), videoTransition.getNewDirectionType(), curSlice.getDurationUs());
                                } else {
                                    curSlice.setEndTransitionDurationUs(0);
                                    nextSlice.resetTransition();
                                }
                            } else {
                                // An unmixed one checks the out-animation against the current
                                // slice and the in-animation against the next; if not, only the
                                // next slice's transition is reset.
                                if (curSlice.getDurationUsWithSpeedWithoutBeginTransition() > videoTransition.getAnimOutDurationUs() && nextSlice.getDurationUsWithSpeedWithoutEndTransition() > videoTransition.getAnimInDurationUs()) {
                                    nextSlice.setTransition(videoTransition.getNewShowType(), videoTransition.getNewDirectionType(), curSlice.getDurationUs());
                                } else {
                                    nextSlice.resetTransition();
                                }
                            }
                        }
                    }
                }
            }
            // Clearing and nulling the list applies the transitions once, so running process again
            // does not add them twice; when there are no slices the list is kept.
            videoTransitions.clear();
            draft.setVideoTransitions(null);
        }
    }


    private static class SingletonHolder {
        private static final DraftProcessor INSTANCE = new DraftProcessor();
    }
}
