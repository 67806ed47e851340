package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cpdetector library (not served on Maven): asks its detectors in the order they
 * were added and returns the first charset one of them finds, or null. A detector of a class
 * already held is not added twice.
 */
public final class CodepageDetectorProxy implements ICodepageDetector {
    private static final CodepageDetectorProxy INSTANCE = new CodepageDetectorProxy();
    private final List<ICodepageDetector> detectors = new ArrayList<>();

    private CodepageDetectorProxy() {
    }

    public static CodepageDetectorProxy getInstance() {
        return INSTANCE;
    }

    public synchronized boolean add(ICodepageDetector detector) {
        for (ICodepageDetector d : detectors) {
            if (d.getClass() == detector.getClass()) {
                return false;
            }
        }
        return detectors.add(detector);
    }

    @Override
    public synchronized Charset detectCodepage(InputStream in, int length) throws IOException {
        byte[] head = Bytes.read(in, length);
        for (ICodepageDetector d : detectors) {
            Charset cs = d.detectCodepage(new java.io.ByteArrayInputStream(head), head.length);
            if (cs != null) {
                return cs;
            }
        }
        return null;
    }
}
