/*
 * Single-method contract that maps a SourceType to a d value through resolveDescriptor.
 */
package descriptors.lazy;

import app.reflect.checks.SourceType;

public interface DescriptorResolver {
    kotlin.reflect.jvm.internal.impl.descriptors.d resolveDescriptor(SourceType type);
}
