/*
 * Uses base.bak.i names with a fixed backup count and flags a file once its length exceeds the
 * limit, e.g. limit 1024 flags 1025 bytes but not 1024.
 */
package app.backup2;

import java.io.File;

public class SizeLimitedBackupNamer extends AbstractBackupNamer {
    private long sizeLimit;
    private int maxBackups;
    public SizeLimitedBackupNamer(long sizeLimit, int maxBackups) {
        this.sizeLimit = sizeLimit;
        this.maxBackups = maxBackups;
    }

    @Override
    public int getMaxBackups() {
        return this.maxBackups;
    }

    @Override
    public boolean isOversized(File file) {
        return file.length() > sizeLimit;
    }
}
