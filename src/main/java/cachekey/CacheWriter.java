package cachekey;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 写数据的接口
 */
public interface CacheWriter {
    /**
     * 写数据的接口
     *
     * @param os output stream for writing the data
     * @throws IOException
     */
    public void write(OutputStream os) throws IOException;
}
