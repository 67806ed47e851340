/*
 * Declares image request callbacks for start, success, failure with its Throwable, and reaching
 * the ultimate producer; the first three also get the calling context and a prefetch flag.
 */
package app.image.listener;

import com.facebook.imagepipeline.producers.d0_2;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Listener for an image request event.
 *
 */
public interface ImageRequestListener extends d0_2 {

    void onRequestStart(ImageRequest request, String callingContext, boolean isPrefetch);

    void onRequestSuccess(ImageRequest request, Object requestId, String callingContext, boolean isPrefetch);

    void onRequestFailure(ImageRequest request, String callingContext, Throwable throwable, boolean isPrefetch);

    void onUltimateProducerReached(String requestId);
}
