package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Stand-in for the cpdetector library (not served on Maven): one way of guessing the charset of
 * the first length bytes of a stream; null when it cannot tell.
 */
public interface ICodepageDetector {
    Charset detectCodepage(InputStream in, int length) throws IOException;
}
