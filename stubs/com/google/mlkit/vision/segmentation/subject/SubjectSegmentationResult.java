package com.google.mlkit.vision.segmentation.subject;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.nio.FloatBuffer;

/** Stand-in (see SubjectSegmentation): the foreground bitmap and its per-pixel confidence. */
public class SubjectSegmentationResult {
    @Nullable private final Bitmap foregroundBitmap;
    @Nullable private final FloatBuffer foregroundConfidenceMask;

    /**
     * No code shown builds a result, because the stub segmenter's process always fails, unlike ML
     * Kit, where success returns one.
     */
    public SubjectSegmentationResult(@Nullable Bitmap foregroundBitmap, @Nullable FloatBuffer foregroundConfidenceMask) {
        this.foregroundBitmap = foregroundBitmap;
        this.foregroundConfidenceMask = foregroundConfidenceMask;
    }

    @Nullable
    public Bitmap getForegroundBitmap() {
        return foregroundBitmap;
    }

    @Nullable
    public FloatBuffer getForegroundConfidenceMask() {
        return foregroundConfidenceMask;
    }
}
