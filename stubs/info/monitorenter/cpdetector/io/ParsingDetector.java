package info.monitorenter.cpdetector.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the cpdetector library: reads a declared charset, such as an XML
 * encoding="..." or an HTML charset=..., from the text; null when none is declared or known.
 */
public final class ParsingDetector implements ICodepageDetector {
    private static final Pattern DECLARED =
            Pattern.compile("(?:encoding|charset)\\s*=\\s*[\"']?([A-Za-z0-9._:-]+)", Pattern.CASE_INSENSITIVE);
    private final boolean verbose;

    public ParsingDetector(boolean verbose) {
        this.verbose = verbose;
    }

    @Override
    public Charset detectCodepage(InputStream in, int length) throws IOException {
        String text = new String(Bytes.read(in, length), StandardCharsets.ISO_8859_1);
        Matcher m = DECLARED.matcher(text);
        if (!m.find()) {
            return null;
        }
        try {
            return Charset.forName(m.group(1));
        } catch (IllegalArgumentException e) {
            if (verbose) {
                System.err.println("Unknown declared charset " + m.group(1));
            }
            return null;
        }
    }
}
