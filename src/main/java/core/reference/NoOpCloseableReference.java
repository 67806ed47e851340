/*
 * Handle whose close does nothing and whose clone returns the same object, so it stays open for
 * its whole life.
 */
package core.reference;

public class NoOpCloseableReference<T> extends CloseableReference<T> {
  NoOpCloseableReference(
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
    return this;
  }
}
