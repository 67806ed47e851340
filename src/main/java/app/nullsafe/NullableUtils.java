/*
 * No-op helpers: isDisabled returns false, both resolve methods return null, release and logError
 * do nothing, and wrapRunnable returns its argument unchanged.
 */
package app.nullsafe;

import androidx.annotation.Nullable;

/**
 * 工具
 */
public final class NullableUtils {
  public static boolean isDisabled() {
    return false;
  }

  @Nullable
  public static Object resolveWithKey(@Nullable Object object, @Nullable String key) {
    return null;
  }

  @Nullable
  public static Object resolve(@Nullable String key) {
    return null;
  }

  public static void release(@Nullable Object object) {
  }

  public static void logError(@Nullable Object object, Throwable throwable) {
  }

  @Nullable
  public static Runnable wrapRunnable(@Nullable Runnable runnable, @Nullable String key) {
    return runnable;
  }
}
