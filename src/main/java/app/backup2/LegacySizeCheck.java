/*
 * Treats a file as oversized only when its length strictly exceeds a fixed limit; equal length
 * passes.
 */
package app.backup2;

import java.io.File;

@Deprecated
public class LegacySizeCheck implements FileSizeCheck{
    private long sizeLimit;
    public LegacySizeCheck(long sizeLimit){
        this.sizeLimit=sizeLimit;
    }

    @Override
    public boolean isOversized(File file) {
        return file.length()>sizeLimit;
    }
}
