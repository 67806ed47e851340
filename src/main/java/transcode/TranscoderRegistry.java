/*
 * Keeps an ordered list of transcoders keyed by source and target class and looks them up by
 * assignability. register appends entries; get returns the first match in registration order and
 * throws when none fits; getTranscodeClasses lists the distinct matching target classes. All three
 * lock on the registry, so registration and lookup can run from different threads.
 */
package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** Allows the registration of multiple {@link ResourceTranscoder}s that can be used together. */
public class TranscoderRegistry {

    private final List<TranscodeEntry<?, ?>> entries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <Z, R> ResourceTranscoder<Z, R> get(
            @NonNull Class<Z> fromClass, @NonNull Class<R> toClass) {
        // Checked before the entries, so when the source type is already assignable to the target
        // type, no registered transcoder is returned, even one registered for that exact pair.
        if (toClass.isAssignableFrom(fromClass)) {
            return (ResourceTranscoder<Z, R>) g.b();
        }
        // The first registration wins: if Drawable to byte[] is registered before Object to
        // byte[], a request for Drawable to byte[] returns the first.
        for (TranscodeEntry<?, ?> entry : entries) {
            if (entry.matches(fromClass, toClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    public synchronized <Z, R> void register(
            @NonNull Class<Z> fromClass,
            @NonNull Class<R> toClass,
            @NonNull ResourceTranscoder<Z, R> transcoder) {
        entries.add(new TranscodeEntry<>(fromClass, toClass, transcoder));
    }

    @NonNull
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
            @NonNull Class<Z> fromClass, @NonNull Class<R> toClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        // The same short-circuit as in get, so the result holds only toClass.
        if (toClass.isAssignableFrom(fromClass)) {
            transcodeClasses.add(toClass);
            return transcodeClasses;
        }

        for (TranscodeEntry<?, ?> entry : entries) {
            // The contains check keeps the list free of duplicates when several entries share a
            // target class; the order follows registration.
            if (entry.matches(fromClass, toClass) && !transcodeClasses.contains(entry.targetClass)) {
                transcodeClasses.add(((TranscodeEntry<?, R>) entry).targetClass);
            }
        }
        return transcodeClasses;
    }

    private static final class TranscodeEntry<Z, R> {
        final Class<Z> fromClass;
        final Class<R> targetClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscodeEntry(
                @NonNull Class<Z> fromClass,
                @NonNull Class<R> toClass,
                @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.targetClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean matches(@NonNull Class<?> resourceClass, @NonNull Class<?> transcodeClass) {
            // The entry's source must be a supertype of the requested resource, and the requested
            // target must be a supertype of the entry's target; for example, a Drawable to byte[]
            // entry matches a BitmapDrawable resource requested as Object.
            return fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(targetClass);
        }
    }
}
