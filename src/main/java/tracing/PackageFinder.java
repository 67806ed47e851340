package tracing;

/**
 * Finds the package of a class, so its version can be shown beside a stack frame.
 */
public interface PackageFinder {
    Package findPackage(ClassLoader classLoader, String className);
}
