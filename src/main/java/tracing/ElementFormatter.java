package tracing;

/**
 * Writes one stack frame of a trace that Traces.format renders.
 */
public interface ElementFormatter {
    String prefix(StackTraceElement element);

    String formatElement(StackTraceElement element, boolean html, boolean advancedInfo);

    String originInfo(StackTraceElement element);
}
