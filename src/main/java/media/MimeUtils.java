package media;

import java.net.URLConnection;

/**
 * The second MIME lookup of FileUtils: the JDK's file-name table, for extensions that Android's
 * MimeTypeMap does not know.
 */
public class MimeUtils {

    public static String guessMimeType(String filePath) {
        if (filePath == null) {
            return null;
        }
        return URLConnection.guessContentTypeFromName(filePath);
    }
}
