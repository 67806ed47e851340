/*
 * Holds one value through three soft references set together. get reads only the first. It returns
 * null after clearAll or once the collector reclaims the value.
 */
package core.reference;

import java.lang.ref.SoftReference;

public class SoftReferenceTriple<T> {

  SoftReference<T> first = null;
  SoftReference<T> second = null;
  SoftReference<T> third = null;

  public void clearAll() {
    if (first != null) {
      first.clear();
      first = null;
    }

    if (second != null) {
      second.clear();
      second = null;
    }

    if (third != null) {
      third.clear();
      third = null;
    }
  }

  public T get() {
    if (first == null) return null;

    return first.get();
  }

  public void set(T value) {
    first = new SoftReference<>(value);
    second = new SoftReference<>(value);
    third = new SoftReference<>(value);
  }
}
