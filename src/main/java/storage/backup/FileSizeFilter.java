/*
 * Single check that decides whether a file is over a size limit.
 */
package storage.backup;

import java.io.File;

public interface FileSizeFilter {
	/**
	 * 文件是否超过某大小
	 */
	public boolean exceedsLimit(File file);
}
