/*
 * Declares callbacks for a producer, each given a request id: a start event and three end events,
 * namely success, cancellation, and failure carrying the Throwable.
 */
package app.image.listener;

import com.facebook.imagepipeline.producers.a0_2;
import com.facebook.imagepipeline.producers.c0_2;

/**
 * Listener for producer events.
 */
public interface ImageProducerListener extends c0_2 {
    void onProducerStart(a0_2 requestId);

    void onProducerFinishWithSuccess(a0_2 requestId);

    void onProducerFinishWithCancellation(a0_2 requestId);

    void onProducerFinishWithFailure(a0_2 requestId, Throwable throwable);
}
