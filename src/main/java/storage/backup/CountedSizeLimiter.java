/*
 * Backup policy with a fixed byte limit and count. A file is over the limit only when strictly
 * larger, so one of exactly sizeLimit bytes passes.
 */
package storage.backup;

import java.io.File;

/**
 *
 * 文件备份限制因素:大小，备份数量
 *
 */
public class CountedSizeLimiter extends AbstractBackupNamer {
	private long sizeLimit;
    private int maxCount;
    
    /**
     * 
     * @param sizeLimit -- 文件最大限制,单位->byte
     * @param maxCount -- 最大缓存个数
     */
	public CountedSizeLimiter(long sizeLimit, int maxCount) {
		super();
		this.sizeLimit = sizeLimit;
		this.maxCount = maxCount;
	}

	@Override
	public int getMaxCount() {
		return this.maxCount;
	}

	@Override
	public boolean exceedsLimit(File file) {
		return file.length() > sizeLimit;
	}

}
