/*
 * Default handle. Each clone is a new handle on the same shared reference. A handle that is
 * finalized while still open reports itself, calls the leak handler and then closes.
 */
package core.reference;

import com.facebook.common.references.SharedReference;

/**
 * A Closeable for reference counted values of type T.
 */
public class DefaultCloseableReference<T> extends CloseableReference<T> {

  DefaultCloseableReference(
      T t,
      ResourceReleaser<T> resourceReleaser,
      LeakHandler leakHandler,
      Throwable stackTrace) {
    super(t, resourceReleaser, leakHandler, stackTrace);
  }

  private DefaultCloseableReference(
          SharedReference<T> sharedReference,
          LeakHandler leakHandler,
          Throwable stackTrace) {
    super(sharedReference, leakHandler, stackTrace);
  }

    @Override
    public CloseableReference<T> clone() {
        f3.h_2.i(isOpen());
        // The new Throwable records where the clone was made and keeps the creation stack as its
        // cause.
        return new DefaultCloseableReference<T>(sharedReference, leakHandler, stackTrace != null ? new Throwable(stackTrace) : null);
    }

    @Override
  protected void finalize() throws Throwable {
    try {
      synchronized (this) {
        // Handles that were already closed skip the leak report.
        if (closed) {
          return;
        }
      }
      Object inst = sharedReference.f();
      g3.a_2.z(
          "DefaultCloseableReference",
          "Finalized without closing: %x %x (type = %s)",
          System.identityHashCode(this),
          System.identityHashCode(sharedReference),
          inst == null ? null : inst.getClass().getName());
      leakHandler.onLeak((SharedReference<Object>) sharedReference, stackTrace);
      // Closing here marks the handle closed and passes the last step to the shared reference.
      close();
    } finally {
      super.finalize();
    }
  }
}
