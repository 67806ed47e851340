/*
 * Guesses the text encoding of a byte array with the cpdetector library and reads the current
 * locale from a context's configuration.
 */
package app.permission;

import android.content.Context;
import android.content.res.Configuration;

import info.monitorenter.cpdetector.io.ASCIIDetector;
import info.monitorenter.cpdetector.io.CodepageDetectorProxy;
import info.monitorenter.cpdetector.io.JChardetFacade;
import info.monitorenter.cpdetector.io.ParsingDetector;
import info.monitorenter.cpdetector.io.UnicodeDetector;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

public class CharsetUtils {

    /**
     * Guarded by the class lock so the shared detector proxy gets its four detectors only once per
     * process, even when detectCharset is first called from several threads.
     */
    private static boolean sDetectorsAdded;

    public static String detectCharset(byte[] bytes) {
        String charset = null;

        if (bytes==null||bytes.length < 1)
            return charset;
        CodepageDetectorProxy detector = CodepageDetectorProxy.getInstance();
        synchronized (CharsetUtils.class) {
            if (!sDetectorsAdded) {
                detector.add(new ParsingDetector(false));
                detector.add(JChardetFacade.getInstance());
                detector.add(ASCIIDetector.getInstance());
                detector.add(UnicodeDetector.getInstance());
                sDetectorsAdded = true;
            }
        }

        Charset cc = null;
        try (InputStream inputStream = new ByteArrayInputStream(bytes);
             BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);) {
            // Only the first 128 bytes are examined; a 50-byte array is examined in full. Any
            // detection error leaves the result null.
            cc = detector.detectCodepage(bufferedInputStream, bytes.length < 128 ? bytes.length : 128);
        } catch (Exception e) {
            e.printStackTrace();
        }
        charset = cc == null ? null : cc.name();
        // GB2312 is reported as GBK, a superset that decodes the same text and more.
        if ("GB2312".equals(charset) || "gb2312".equals(charset)) {
            charset = "GBK";
        }

        return charset;
    }

    public static Locale getLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Takes the first, highest-priority locale.
        return config.getLocales().get(0);
    }
}
