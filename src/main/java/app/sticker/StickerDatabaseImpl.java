/*
 * Declares only a static method that reports no converter classes.
 */
package app.sticker;

import java.util.Collections;
import java.util.List;

public final class StickerDatabaseImpl implements StickerGroupDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
