/*
 * Size-only filter: true when the file is strictly longer than the byte limit; a missing file has
 * length 0 and so passes.
 */
package storage.backup;

import java.io.File;

@Deprecated
public class LegacyFileSizeFilter implements FileSizeFilter {
    private long sizeLimit;

    public LegacyFileSizeFilter(long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    @Override
    public boolean exceedsLimit(File file) {
        return file.length() > sizeLimit;
    }
}
