package com.google.mlkit.vision.segmentation.subject;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

/**
 * Stand-in (see SubjectSegmentation): every image fails with MlKitException.UNAVAILABLE, the code
 * ML Kit gives while its segmentation module is not installed; after close() it fails as closed.
 */
public class SubjectSegmenter implements OptionalModuleApi, Closeable {
    private final SubjectSegmenterOptions options;
    private boolean closed;

    SubjectSegmenter(SubjectSegmenterOptions options) {
        this.options = options;
    }

    public Task<SubjectSegmentationResult> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.CANCELLED));
        }
        return Tasks.forException(new MlKitException("Subject segmentation module is not available", MlKitException.UNAVAILABLE));
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return new Feature[0];
    }

    @Override
    public void close() {
        closed = true;
    }
}
