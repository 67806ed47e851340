/*
 * Resolves a class by name by trying the thread's context class loader, then the system class
 * loader, then Class.forName. It returns the first class found, or null when every attempt fails.
 */
package logging;

import tracing.ClassFinder;

public class ClassResolver implements ClassFinder {
    @Override
    public Class<?> findClass(String className) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if( cl != null ) {
                // A null context loader is skipped rather than treated as failure, and loading
                // moves on to the system loader.
                return cl.loadClass( className );
            }
        } catch (ClassNotFoundException | SecurityException e) {
            // Ignore and continue
        }

        try {
            ClassLoader cl = ClassLoader.getSystemClassLoader();
            if( cl != null ) {
                return cl.loadClass( className );
            }
        } catch (ClassNotFoundException | SecurityException | IllegalStateException | Error e) {
            // Ignore and continue
        }

        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException | LinkageError e ) {
            // Ignore and continue
        }

        // Reached only when all three lookups fail or are skipped, so callers must handle null.
        return null;
    }
}
