/*
 * A FileFilter that declines every file, because shouldHandle always returns false.
 */
package files.filter;

import java.io.File;

public class NoOpFileFilter implements FileFilter {
    @Override
    public boolean shouldHandle(File input) {
        return false;
    }
}
