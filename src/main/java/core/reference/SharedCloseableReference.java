package core.reference;

import com.facebook.common.references.SharedReference;

/**
 * A Closeable for reference counted values of type T, whose clones share the same
 * {@link SharedReference}.
 */
public class SharedCloseableReference<T> extends CloseableReference<T> {
  SharedCloseableReference(
      T t,
      ResourceReleaser<T> resourceReleaser,
      LeakHandler leakHandler,
      Throwable stackTrace) {
    super(t, resourceReleaser, leakHandler, stackTrace);
  }

  private SharedCloseableReference(
      SharedReference<T> sharedReference,
      LeakHandler leakHandler,
      Throwable stackTrace) {
    super(sharedReference, leakHandler, stackTrace);
  }

  @Override
  public CloseableReference<T> clone() {
    f3.h_2.i(isOpen());
    // Unlike DefaultCloseableReference, the clone reuses the same stack object instead of chaining
    // a new one.
    return new SharedCloseableReference<T>(sharedReference, leakHandler, stackTrace);
  }
}
