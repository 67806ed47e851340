package com.google.mlkit.vision.segmentation.subject;

/** Stand-in (see SubjectSegmentation): which outputs a segmentation result carries. */
public class SubjectSegmenterOptions {
    /**
     * The stub segmenter keeps these flags but never reads them; in ML Kit they decide which
     * outputs get computed.
     */
    final boolean foregroundConfidenceMask;
    final boolean foregroundBitmap;

    private SubjectSegmenterOptions(Builder builder) {
        foregroundConfidenceMask = builder.foregroundConfidenceMask;
        foregroundBitmap = builder.foregroundBitmap;
    }

    public static class Builder {
        private boolean foregroundConfidenceMask;
        private boolean foregroundBitmap;

        public Builder enableForegroundConfidenceMask() {
            foregroundConfidenceMask = true;
            return this;
        }

        public Builder enableForegroundBitmap() {
            foregroundBitmap = true;
            return this;
        }

        public SubjectSegmenterOptions build() {
            return new SubjectSegmenterOptions(this);
        }
    }
}
