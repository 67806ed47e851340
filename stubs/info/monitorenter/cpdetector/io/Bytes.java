package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/** Stand-in helper of the cpdetector replacement: reads up to length bytes. */
final class Bytes {
    private Bytes() {
    }

    static byte[] read(InputStream in, int length) throws IOException {
        byte[] buf = new byte[Math.max(length, 0)];
        int n = 0;
        while (n < buf.length) {
            int r = in.read(buf, n, buf.length - n);
            if (r < 0) {
                break;
            }
            n += r;
        }
        return Arrays.copyOf(buf, n);
    }
}
