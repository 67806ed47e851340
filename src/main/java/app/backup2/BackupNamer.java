/*
 * Combines backup naming and a backup count limit with the size check.
 */
package app.backup2;

public interface BackupNamer extends FileSizeCheck{
    String buildBackupName(String base, int i);
    int getMaxBackups();
}
