/*
 * Caches the active logger's line separator once, when this class first loads.
 */
package app.core;

public class LineSeparatorHolder {
    public static String LINE_SEPARATOR = Logger.getInstance().getLineSeparator();
}
