package tracing;

import android.util.Log;

import java.io.File;
import java.net.URL;
import java.security.CodeSource;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Renders stack traces frame by frame through the installed ElementFormatter, with the origin
 * (code location and version) of each frame's class.
 */
public final class Traces {
    private static final String TAG = "Traces";
    private static volatile ElementFormatter formatter;

    private Traces() {
    }

    public static void setFormatter(ElementFormatter elementFormatter) {
        formatter = elementFormatter;
    }

    /**
     * One line "Class: message", then "\tat " and each frame; each cause follows as "Caused by: ".
     * A cause already written (a cycle) ends the text.
     */
    public static String format(ThrowableInfo info) {
        StringBuilder sb = new StringBuilder();
        Map<Throwable, Boolean> seen = new IdentityHashMap<>();
        Throwable t = info.getThrowable();
        ElementFormatter f = formatter;
        while (t != null && seen.put(t, Boolean.TRUE) == null) {
            if (sb.length() > 0) {
                sb.append("\nCaused by: ");
            }
            sb.append(t);
            for (StackTraceElement element : t.getStackTrace()) {
                sb.append("\n\tat ");
                if (f == null) {
                    sb.append(element);
                } else {
                    sb.append(f.prefix(element)).append(f.formatElement(element, false, true));
                }
            }
            t = t.getCause();
        }
        return sb.toString();
    }

    public static void log(String s) {
        Log.i(TAG, s);
    }

    /**
     * "a.b.C" gives "a.b"; a name without a dot gives "".
     */
    public static String packageNameOf(String className) {
        int dot = className.lastIndexOf('.');
        return dot < 0 ? "" : className.substring(0, dot);
    }

    /**
     * The file name of the jar or folder the class was loaded from, or null when unknown.
     */
    public static String nameOf(Class<?> cls) {
        try {
            CodeSource source = cls.getProtectionDomain().getCodeSource();
            URL location = source == null ? null : source.getLocation();
            if (location == null) {
                return null;
            }
            String name = new File(location.getPath()).getName();
            return name.isEmpty() ? null : name;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The implementation version of the class's package, or null when it has none.
     */
    public static String versionOf(PackageFinder finder, Class<?> cls, String packageName) {
        Package p = cls.getPackage();
        if (p == null) {
            p = finder.findPackage(cls.getClassLoader(), cls.getName());
        }
        if (p == null || !p.getName().equals(packageName)) {
            return null;
        }
        return p.getImplementationVersion();
    }

    /**
     * " [name:version]", or " [name]" without a version; "" when both are missing.
     */
    public static String combine(String name, String version) {
        if (name == null && version == null) {
            return "";
        }
        String n = name == null ? "na" : name;
        return version == null ? " [" + n + "]" : " [" + n + ":" + version + "]";
    }
}
