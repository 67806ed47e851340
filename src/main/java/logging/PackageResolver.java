/*
 * Finds a package by the name Traces derives from the class name; the given class loader is not
 * used.
 */
package logging;

import tracing.PackageFinder;
import tracing.Traces;

public class PackageResolver implements PackageFinder {
    @Override
    public Package findPackage(ClassLoader classLoader, String className) {
        return Package.getPackage( Traces.packageNameOf( className ) );
    }
}
