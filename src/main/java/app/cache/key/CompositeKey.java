/*
 * Pairs an object with a ContentKey tag for use as a hash key; active starts true and is volatile,
 * so a write on one thread is seen by others.
 */
package app.cache.key;

final class CompositeKey {

  final Object value;

  final ContentKey tag;

  volatile boolean active;

  CompositeKey(Object value, ContentKey tag) {
    this.value = value;
    this.tag = tag;
    active = true;
  }

  // Values are compared by identity, tags by equals().
  @Override
  public boolean equals(Object o) {
    return o instanceof CompositeKey
        && value == ((CompositeKey) o).value
        && tag.equals(((CompositeKey) o).tag);
  }

  @Override
  public int hashCode() {
    return value.hashCode() + tag.key.hashCode();
  }
}
