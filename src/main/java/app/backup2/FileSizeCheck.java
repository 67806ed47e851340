/*
 * Declares a single test deciding whether a given file counts as oversized.
 */
package app.backup2;

import java.io.File;

public interface FileSizeCheck {
    boolean isOversized(File file);
}
