package com.google.mlkit.vision.segmentation.subject;

/**
 * Stand-in for ML Kit's subject segmentation (com.google.android.gms:play-services-mlkit-subject-segmentation,
 * served only on Google's Maven, not Maven Central). The on-device model can't be had here, so the
 * segmenter it gives reports the model as unavailable; see SubjectSegmenter.
 */
public final class SubjectSegmentation {
    private SubjectSegmentation() {
    }

    public static SubjectSegmenter getClient(SubjectSegmenterOptions options) {
        return new SubjectSegmenter(options);
    }
}
