/*
 * Names backups as base.bak.i; getMaxBackups and isOversized stay abstract.
 */
package app.backup2;

public abstract class AbstractBackupNamer implements BackupNamer{

    @Override
    public String buildBackupName(String base, int i) {
        return base + ".bak." + i;
    }

}
