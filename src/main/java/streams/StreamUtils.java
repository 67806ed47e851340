package streams;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtils {

    /**
     * Closes each non-null stream, ignoring failures, so that one failed close does not keep the
     * others open.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
