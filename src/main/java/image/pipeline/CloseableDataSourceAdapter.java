/*
 * Wraps an image producer as a data source whose results are reference-counted bitmap resources.
 * The overrides clone each incoming result before the base class stores it, and hand out a further
 * clone on every read. Stored results are closed on release, so the data source and each reader
 * hold separate references.
 */
package image.pipeline;

import app.image.listener.ImageProducerListener;

import com.facebook.imagepipeline.producers.Z_2;
import com.facebook.imagepipeline.producers.a0_2;
import com.facebook.imagepipeline.producers.h0_2;

public class CloseableDataSourceAdapter<T> extends AnimationHelper<reference.BitmapResource<T>> {
    private CloseableDataSourceAdapter(
            Z_2<reference.BitmapResource<T>> producer, h0_2 settableProducerContext,
            ImageProducerListener listener) {
        super(producer, settableProducerContext, listener);
    }

    public static <T> com.facebook.datasource.b_2<reference.BitmapResource<T>> create(
            Z_2<reference.BitmapResource<T>> producer,
            h0_2 settableProducerContext,
            ImageProducerListener listener) {
        // Begin and end are both gated on isTracing, so the section stays paired as long as
        // tracing does not switch state between the two checks.
        if (trace.Systrace.isTracing()) {
            trace.Systrace.beginSection("CloseableProducerToDataSourceAdapter#create");
        }
        CloseableDataSourceAdapter<T> dataSource =
                new CloseableDataSourceAdapter<>(producer, settableProducerContext, listener);
        if (trace.Systrace.isTracing()) {
            trace.Systrace.endSection();
        }
        return dataSource;
    }

    @Override
    protected void releaseResult(reference.BitmapResource<T> result) {
        reference.BitmapResource.closeSafely(result);
    }

    @Override
    public reference.BitmapResource<T> getResult() {
        // Every call returns a new clone, which the caller owns and must close.
        return reference.BitmapResource.cloneOrNull(super.getResult());
    }

    @Override
    protected void onNewResult(reference.BitmapResource<T> newResult, int status, a0_2 producerContext) {
        // The base class keeps the clone rather than newResult itself.
        super.onNewResult(reference.BitmapResource.cloneOrNull(newResult), status, producerContext);
    }
}
