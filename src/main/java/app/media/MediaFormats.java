/*
 * Holds a fixed list of codes and tests, ignoring case, whether a path has a .m4a or .mp4
 * extension.
 */
package app.media;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import media.FileUtils;

public class MediaFormats
{
  public static final List<Integer> allowedCodes;

  static
  {
    Integer[] codes = {1, 2, 1, 4};
    // The wrapper makes add, remove and set throw UnsupportedOperationException.
    allowedCodes = Collections.unmodifiableList(Arrays.asList(codes));
  }

  public static boolean isAudioVideoExtension(String path)
  {
    String ext = FileUtils.getFileExtension(path, true);
    return ".m4a".equalsIgnoreCase(ext) || ".mp4".equalsIgnoreCase(ext);
  }
}
