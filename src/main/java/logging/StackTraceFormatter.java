/*
 * Formats one stack frame as class.method followed by a location label, and can optionally add
 * origin details. For those details it resolves the frame's class through ExceptionLogger's class
 * and package resolvers and combines the class name and version with Traces.
 */
package logging;

import tracing.ElementFormatter;
import tracing.Traces;

public class StackTraceFormatter implements ElementFormatter {
    @Override
    public String prefix(StackTraceElement element) {
        // Frames get no prefix; the returned string is always empty.
        return "";
    }

    @Override
    public String formatElement(StackTraceElement element, boolean html, boolean advancedInfo) {
        StringBuilder sb = new StringBuilder();

        // Class
        // Method
        sb.append(element.getClassName());
        sb.append(".");
        sb.append(element.getMethodName());
        if(element.isNativeMethod()) {
            sb.append(nativeMethodLabel());

        } else if(element.getFileName()==null || element.getFileName().length()<=0) {
            sb.append(unknownSourceLabel());

        } else {
            sb.append("(");
            sb.append(element.getFileName());
            if(element.getLineNumber() >= 0) {
                sb.append(":");
                sb.append(element.getLineNumber());
            }
            sb.append(")");
        }

        if(advancedInfo) {
            // Origin details are appended directly after the location with no separator, and only
            // when advancedInfo is true.
            sb.append(originInfo(element));
        }

        return sb.toString();
    }

    @Override
    public String originInfo(StackTraceElement element) {
        StringBuilder sb = new StringBuilder();

        String className = element.getClassName();
        Class<?> cls = ExceptionLogger.classResolver.findClass(className);
        // If the class cannot be resolved, no origin details are added and an empty string is
        // returned.
        if(cls!=null) {
            String name = Traces.nameOf(cls);
            String version = Traces.versionOf(ExceptionLogger.packageResolver, cls, Traces.packageNameOf(className));

            sb.append(Traces.combine(name, version));
        }

        return sb.toString();
    }

    public String nativeMethodLabel() {
        return "(Native Method)";
    }

    public String unknownSourceLabel() {
        return "(Unknown Source)";
    }
}
