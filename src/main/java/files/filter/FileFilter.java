/*
 * Decides, one File at a time, whether that file should be handled.
 */
package files.filter;

import java.io.File;

public interface FileFilter {
    boolean shouldHandle(File input);
}
