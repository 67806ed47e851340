/*
 * Fills in draft state that the plain JSON mapping does not set, and writes extra keys on output.
 * On reading, it numbers music items, video slices, stickers and subtitle drawables, and drops
 * effect slices whose effect could not be resolved. It also links each video slice's end
 * transition to the next slice and derives the draft's original aspect ratio. Video slices and
 * stickers take ids from one shared counter, so sticker numbering continues after the last video
 * slice. On writing, it stores a width/height ratio pair when the draft has none, and can strip
 * the layer order.
 */
package com.fendevan.data.project;

import androidx.annotation.NonNull;

import com.fendevan.data.bean.AudioInfo;
import com.fendevan.data.bean.Draft;
import com.fendevan.data.bean.EffectInfo;
import com.fendevan.data.bean.EffectSlice;
import com.fendevan.data.bean.StickerItem;
import com.fendevan.data.bean.VideoSlice;
import com.fendevan.data.bean.VideoTextureItem;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.media2.CanvasScaleUtils;
import app.media2.SliceHelper;

public class DraftAdapter extends ProjectDataAdapter<Draft> {
    private static final String SERIALIZED_NAME_RENDER_RATIO_WIDTH = "renderRatioWidth";
    private static final String SERIALIZED_NAME_RENDER_RATIO_HEIGHT = "renderRatioHeight";
    private static final String SERIALIZED_NAME_LOCK_RENDER_RATIO_SIZE = "lockingRenderRatioSize";

    /**
     * When true, serializeExtra removes the "layerOrder" key from the written JSON.
     */
    public boolean ignoreLayerOrder = false;

    @Override
    protected void deserializeExtra(@NonNull Draft draft, @NonNull JsonObject json) {
        // Order matters: video slices are numbered before stickers because both draw from
        // sliceIdGen, and the first non-type-1 slice found there serves as a fallback for the
        // ratio below.
        deserializeDraft(draft);
        deserializeTransitionType(draft, json);
        deserializeAudioInfos(draft.getMusicItems());
        AtomicInteger sliceIdGen = new AtomicInteger();
        VideoSlice firstSlice = deserializeVideoSlices(draft.getVideoSlices(), sliceIdGen);
        deserializeStickerItems(draft.getStickerItems(), sliceIdGen);
        deserializeVideoTextureItems(draft.getSubtitleItems());

        // The ratio is width over height, taken from the first source available: the stored render
        // ratio when the draft locks it, then the design canvas size, then the first slice's
        // content ratio, else 9/16 = 0.5625. For example, renderRatioWidth 5625 and
        // renderRatioHeight 10000 give 0.5625, the same pair serializeExtra writes for such a
        // draft.
        float ratio;
        if (draft.isLockingRenderRatioSize() && json.has(SERIALIZED_NAME_RENDER_RATIO_WIDTH) && json.has(SERIALIZED_NAME_RENDER_RATIO_HEIGHT)) {
            ratio = json.get(SERIALIZED_NAME_RENDER_RATIO_WIDTH).getAsInt() * 1f / json.get(SERIALIZED_NAME_RENDER_RATIO_HEIGHT).getAsInt();
        } else if (draft.getDesignCanvas() != null) {
            ratio = draft.getDesignCanvas().getPixelWidth() * 1f / draft.getDesignCanvas().getPixelHeight();
        } else if (firstSlice != null) {
            ratio = SliceHelper.INSTANCE.contentRatio(firstSlice, false);
        } else {
            ratio = 9 * 1f / 16;
        }
        // The chosen ratio then goes through the frame-type mapping before it is stored as the
        // original ratio.
        ratio = CanvasScaleUtils.getRatioByFrameType(draft.getFrameType(), ratio);
        draft.setOriginalRatio(ratio);
        // Every deserialized draft gets these fixed local version and client type values,
        // replacing whatever the JSON held.
        draft.setLocalVersionAndroid(114);
        draft.setClientType(2);
    }

    @Override
    protected void serializeExtra(@NonNull Draft draft, @NonNull JsonObject json) {
        // Written only when either stored render ratio side is 0. The ratio is scaled against a
        // height of 10000 and truncated, so 0.5625 becomes 5625 by 10000 and 0.75 becomes 7500 by
        // 10000.
        if (draft.getRenderRatioHeight() == 0 || draft.getRenderRatioWidth() == 0) {
            float ratio = CanvasScaleUtils.getRatioByFrameType(draft.getFrameType(), draft.getOriginalRatio());
            int width = (int) (ratio * 10000);
            int height = 10000;
            json.addProperty(SERIALIZED_NAME_RENDER_RATIO_WIDTH, width);
            json.addProperty(SERIALIZED_NAME_RENDER_RATIO_HEIGHT, height);
        }
        if (ignoreLayerOrder) {
            json.remove("layerOrder");
        }
    }

    private void deserializeDraft(Draft draft) {
    }

    private void deserializeAudioInfos(List<AudioInfo> audioInfos) {
        if (audioInfos == null) {
            return;
        }
        // Music items are numbered 0, 1, 2 in list order, independently of the slice counter.
        AtomicInteger idGen = new AtomicInteger();
        for (AudioInfo audioInfo : audioInfos) {
            audioInfo.setId(idGen.getAndIncrement());
        }
    }

    private VideoSlice deserializeVideoSlices(ArrayList<VideoSlice> videoSlices, AtomicInteger sliceIdGen) {
        VideoSlice firstSlice = null;
        if (videoSlices == null) {
            return firstSlice;
        }
        VideoSlice preVideoSlice = null;
        for (int i = 0; i < videoSlices.size(); i++) {
            VideoSlice videoSlice = videoSlices.get(i);
            // Effect slices without an effect are removed before the slice is numbered.
            deserializeEffectSlices(videoSlice.getEffectSlices());
            // Each slice's mixed transition duration becomes the end transition of the slice
            // before it. With slices A, B, C, A ends with B's duration and B with C's, while the
            // last slice keeps the end duration it was read with.
            if (preVideoSlice != null) {
                preVideoSlice.setEndTransitionDurationUs(videoSlice.mixTransitionDurationUs());
            }
            // Slices of type 1 are passed over when choosing the first slice, so with types 1 and
            // 0 the second slice is returned. The result is null when the list is null, empty or
            // holds only type-1 slices.
            if (firstSlice == null && videoSlice.getType() != 1) {
                firstSlice = videoSlice;
            }
            videoSlice.setSliceId(sliceIdGen.getAndIncrement());
            preVideoSlice = videoSlice;
        }
        return firstSlice;
    }

    private void deserializeEffectSlices(ArrayList<EffectSlice> effectSlices) {
        // Null or empty lists are left as they are. The iterator's remove drops entries during the
        // walk without the index shifts a removal by position would cause.
        if (effectSlices == null || effectSlices.size() < 1) {
            return;
        }
        Iterator<EffectSlice> it = effectSlices.iterator();
        while (it.hasNext()) {
            EffectInfo effectInfo = it.next().getEffectInfo();
            if (effectInfo == null) {
                it.remove();
            }
        }
    }


    private void deserializeStickerItems(List<StickerItem> stickerItems, AtomicInteger sliceIdGen) {
        if (stickerItems == null) {
            return;
        }
        for (int i = 0; i < stickerItems.size(); i++) {
            StickerItem stickerItem = stickerItems.get(i);
            // stickerDalnoRel must be non-null; it takes its z-order and uuid from the owning
            // sticker.
            deserializeEffectSlices(stickerItem.stickerDalnoRel.getEffectSlices());
            stickerItem.stickerDalnoRel.setSliceId(sliceIdGen.getAndIncrement());
            stickerItem.stickerDalnoRel.setZOrder(stickerItem.getZOrder());
            stickerItem.stickerDalnoRel.setUuid(stickerItem.getUUID());
        }
    }

    private void deserializeVideoTextureItems(List<VideoTextureItem> videoTextureItems) {
        if (videoTextureItems == null) {
            return;
        }
        AtomicInteger idGen = new AtomicInteger();
        for (VideoTextureItem videoTextureItem : videoTextureItems) {
            // Null items and items without a drawable are skipped and use no id, so ids stay
            // consecutive among the drawables present.
            if (videoTextureItem != null && videoTextureItem.videoSubtitleDrawable != null) {
                videoTextureItem.videoSubtitleDrawable.id = idGen.getAndIncrement();
            }
        }
    }

    private void deserializeTransitionType(Draft draft, JsonObject json) {
        // A begin transition is set to type 2, and an end transition to type 3, only when the JSON
        // also has the matching headTransition or tailTransition key.
        if (draft.getBeginSliceTransition() != null && json.get("headTransition") != null) {
            draft.getBeginSliceTransition().setTransitionType((byte) 2);
        }
        if (draft.getEndSliceTransition() != null && json.get("tailTransition") != null) {
            draft.getEndSliceTransition().setTransitionType((byte) 3);
        }
    }
}
