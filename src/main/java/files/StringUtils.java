package files;

import android.text.TextUtils;

import java.io.File;

/**
 * Path checks made before a media source opens a file.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * A path is valid when it is not empty and, with checkExists, names a file that exists.
     */
    public static boolean isValidPath(String path, boolean checkExists) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return !checkExists || new File(path).exists();
    }
}
