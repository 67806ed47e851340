/*
 * Handle whose close and clone do nothing: the closed flag stays false, and the shared reference's
 * d call happens only in finalize, after a report line.
 */
package core.reference;

public class FinalizerCloseableReference<T> extends CloseableReference<T> {
  FinalizerCloseableReference(
      T t,
      ResourceReleaser<T> resourceReleaser,
      LeakHandler leakHandler,
      Throwable stackTrace) {
    super(t, resourceReleaser, leakHandler, stackTrace);
  }

  @Override
  public void close() {
    // No op
  }

  @Override
  public CloseableReference<T> clone() {
    // Returning this makes a clone and its source one object, so closing either one changes
    // nothing.
    return this;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      synchronized (this) {
        if (closed) {
          return;
        }
      }
      Object inst = sharedReference.f();
      g3.a_2.z(
          "FinalizerCloseableReference",
          "Finalized without closing: %x %x (type = %s)",
          System.identityHashCode(this),
          System.identityHashCode(sharedReference),
          inst == null ? null : inst.getClass().getName());
      sharedReference.d();
    } finally {
      super.finalize();
    }
  }
}
