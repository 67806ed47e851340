/*
 * Wraps a non-null encoding name in a value object created by fromName, which compares, hashes and
 * prints by that name alone.
 */
package transport.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds the name of an encoding for the payload. */
public final class Encoding {
  private final String name;

  private Encoding(@NonNull String name) {

    if (name == null) {
      // A null name fails here at construction, so equals and hashCode can call methods on name
      // without checks.
      throw new NullPointerException("name is null");
    }

    this.name = name;
  }

  public static Encoding fromName(@NonNull String name) {
    return new Encoding(name);
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }

    Encoding otherEncoding = (Encoding) o;
    return name.equals(otherEncoding.name);
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For the name "a" (hashCode 97), this gives 1000003 ^ 97 = 999970.
    h$ ^= name.hashCode();
    return h$;
  }

  @Override
  @NonNull
  public String toString() {
    return "Encoding{name=\"" + name + "\"}";
  }
}
