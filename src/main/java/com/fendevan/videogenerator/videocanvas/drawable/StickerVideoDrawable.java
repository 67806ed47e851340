/*
 * Shows an animated sticker as a list of image paths with per-frame durations. It is sized from
 * the first image and positioned through the normalized layout of its base class. getCurrentFrame
 * maps a playback time to a frame index by looping over the summed durations, and resetLayout fits
 * the draw rectangle to the image aspect ratio. onSaveState and onRestoreState move the sticker
 * data through a Bundle under fixed keys. duplicate clones the object and gives the copy its own
 * image list and draw rectangle.
 */
package com.fendevan.videogenerator.videocanvas.drawable;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable;

import java.util.ArrayList;

import app.media2.BitmapUtils;

import app.canvas.trace.LoggingPaint;

import logging.Logger;

/**
 * 贴纸内容，已废弃
 */
@Deprecated
public class StickerVideoDrawable extends BaseVideoTextureVideoDrawable implements Cloneable {
    /**
     * Frame durations matched to stickerImages by index. They are compared against the time
     * divided by 1000, so with microsecond times they are milliseconds.
     */
    private ArrayList<Integer> framesDuration;
    private long fadeOutDurationUs;
    private ArrayList<String> stickerImages;
    private long animTimeUs;

    private String itemId;
    private String packId;
    private transient Rect mImageRectF;
    private transient RectF mDrawRectF;
    /**
     * Total loop length. It is summed from framesDuration on first use while still zero, and as a
     * transient field it is summed again after deserialization.
     */
    private transient int gifDuration;
    private transient Paint mPaint;
    private transient Bitmap mLastStickerBitmap;

    private int getCurrentFrame(long currentTime) {
        if (gifDuration == 0) {
            for (Integer duration : framesDuration) {
                gifDuration += duration;
            }
        }
        // Loops the animation: durations 100, 100, 200 give a total of 400, and time 1,250,000
        // gives position 1250 % 400 = 50. A total of zero gives position 0.
        int currentDuration = gifDuration == 0 ? 0 : (int) (currentTime / 1000) % gifDuration;
        long tmp = 0;
        int frame = 0;
        for (int i = 0, size = framesDuration.size(); i < size; i++) {
            tmp += framesDuration.get(i);
            // The first frame whose running end is at least the position is chosen, so position 50
            // picks frame 0 and so does a boundary value of 100. If no frame matches, frame 0 is
            // returned.
            if (currentDuration <= tmp) {
                frame = i;
                break;
            }
        }
        return frame;
    }

    @Override
    protected void onInitPosition() {
        // Fit stickers fill the container, and others take 0.27 of each side; resetLayout later
        // makes one side follow the image aspect ratio.
        setNormalizedCenterX(0.5f);
        setNormalizedCenterY(0.5f);
        if (isFit()) {
            setNormalizedWidth(1f);
            setNormalizedHeight(1f);
        } else {
            setNormalizedWidth(0.27f);
            setNormalizedHeight(0.27f);
        }
    }

    /**
     * A new paint is built on every call; nothing is cached in mPaint here.
     */
    private Paint getPaint() {
        Paint paint = new LoggingPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    public void resetLayout() {
        // Size is read from the first image only, so that list must not be empty. If the size
        // cannot be read, the current layout is kept.
        BitmapUtils.ImageSize imageSize = BitmapUtils.getImageSize(stickerImages.get(0), null);
        if (imageSize == null) {
            return;
        }

        float bitmapRatio = imageSize.getWidth() * 1f / imageSize.getHeight();
        float containerRatio = getContainerWidth() * 1f / getContainerHeight();
        float width, height;
        // When fitting and the image is narrower than the container, height is kept and width
        // follows the aspect ratio; otherwise width is kept and height follows. A 500x1000 image
        // fitted into 1080x1920 at normalized height 1 keeps height 1920 and gets width 960, or
        // 0.889 normalized.
        if (isFit() && bitmapRatio < containerRatio) {
            height = (float)Math.ceil(getNormalizedHeight() * getContainerHeight());
            width = (float)Math.ceil(height / imageSize.getHeight() * imageSize.getWidth());
            setNormalizedWidth(width / getContainerWidth());
        } else {
            width = (float)Math.ceil(getNormalizedWidth() * getContainerWidth());
            height = (float)Math.ceil(width / imageSize.getWidth() * imageSize.getHeight());
            setNormalizedHeight(height / getContainerHeight());
        }
        if (mDrawRectF == null) {
            mDrawRectF = new RectF();
        }
        // Holds the sticker's pixel size with its origin at 0,0; as a transient field it exists
        // only once resetLayout has run.
        mDrawRectF.set(0, 0, width, height);
    }


    @Override
    protected void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        // Keys must match those in onSaveState exactly, including "durations" for the frame
        // durations.
        itemId = bundle.getString("itemId");
        packId = bundle.getString("packId");
        stickerImages = bundle.getStringArrayList("stickerImages");
        animTimeUs = bundle.getLong("animTimeUs");
        fadeOutDurationUs = bundle.getLong("fadeOutDurationUs");
        framesDuration = bundle.getIntegerArrayList("durations");
    }

    @Override
    protected void onSaveState(Bundle bundle) {
        super.onSaveState(bundle);
        bundle.putString("itemId", itemId);
        bundle.putString("packId", packId);
        bundle.putStringArrayList("stickerImages", stickerImages);
        bundle.putLong("animTimeUs", animTimeUs);
        bundle.putLong("fadeOutDurationUs", fadeOutDurationUs);
        bundle.putIntegerArrayList("durations", framesDuration);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setStickerImages(ArrayList<String> stickerImages) {
        this.stickerImages = stickerImages;
    }

    public ArrayList<String> getStickerImages() {
        return stickerImages;
    }

    public void setFrameDurations(ArrayList<Integer> framesDuration) {
        this.framesDuration = framesDuration;
    }

    public ArrayList<Integer> getFrameDurations() {
        return framesDuration;
    }

    public void setFadeOutDurationUs(long fadeOutDurationUs) {
        this.fadeOutDurationUs = fadeOutDurationUs;
    }

    public long getFadeOutDurationUs() {
        return fadeOutDurationUs;
    }

    public void setAnimDurationUs(long animDuration) {
        this.animTimeUs = animDuration;
    }

    public long getAnimTimeUs() {
        return animTimeUs;
    }

    @Override
    public StickerVideoDrawable duplicate() {
        StickerVideoDrawable newInstance;
        try {
            newInstance = (StickerVideoDrawable)super.clone();
            // Object.clone copies fields shallowly, so the image list and draw rect are replaced
            // with copies. Other reference fields, such as framesDuration, still point to the
            // original's objects.
            newInstance.stickerImages = new ArrayList<>();
            newInstance.stickerImages.addAll(stickerImages);
            newInstance.mDrawRectF = mDrawRectF == null ? null : new RectF(mDrawRectF);
            newInstance.animTimeUs = animTimeUs;
            newInstance.fadeOutDurationUs = fadeOutDurationUs;
            newInstance.mDalnoRelId = mDalnoRelId;
            return newInstance;
        } catch (CloneNotSupportedException e) {
            Logger.Companion.error(e, "copy error");
            return this;
        }
    }
}
