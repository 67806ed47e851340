/*
 * Combines the size check with a limit on how many backups are kept and a naming rule.
 */
package storage.backup;

public interface BackupFilePolicy extends FileSizeFilter {
	/**
	 * 指定最大保留备份文件数量
	 */
    public int getMaxCount();
    
    /**
     * 自定义备份名称
     */
    public String backupName(String path, int totalFile);
}
