package core.reference;

/**
 * Used to release values of type T.
 */
public interface ResourceReleaser<T> {
  /** Releases the given value */
  void release(T value);
}
