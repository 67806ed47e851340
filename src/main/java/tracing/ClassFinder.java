package tracing;

/**
 * Loads a class by its name for the stack-trace origin info; null when none is found.
 */
public interface ClassFinder {
    Class<?> findClass(String className);
}
