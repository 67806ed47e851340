/*
 * Static entry point for formatting and logging throwables through Traces. The class's static
 * setup builds the class and package resolvers that StackTraceFormatter reads, and installs that
 * formatter.
 */
package logging;

import tracing.ClassFinder;
import tracing.PackageFinder;
import tracing.ThrowableInfo;
import tracing.Traces;

public class ExceptionLogger {

    static PackageFinder packageResolver = new PackageResolver();
    static ClassFinder classResolver = new ClassResolver();

    static {
        // Runs once at class load, so the formatter is in place before the first format or log
        // call.
        Traces.setFormatter(new StackTraceFormatter());
    }

    /**
     * 格式化异常堆栈
     */
    public static String format (Throwable t) {
        return Traces.format ( new ThrowableInfo(t) );
    }

    public static void log (String s) {
        Traces.log( s );
    }
}
