/*
 * Backup names append ".bak." and the number, so "a.log" with 3 gives "a.log.bak.3".
 */
package storage.backup;

public abstract class AbstractBackupNamer implements BackupFilePolicy {

	@Override
	public String backupName(String filePath, int maxFileCount) {
		return filePath+".bak."+maxFileCount;
	}

}
