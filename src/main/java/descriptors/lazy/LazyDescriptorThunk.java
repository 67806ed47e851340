/*
 * No-argument function holding a ResolverContext and an e value. Each invoke hands both to
 * ResolverContexts.computeForDescriptor and returns the result, with no caching between calls.
 */
package descriptors.lazy;

import app.callback.NoArgFunction;

class LazyDescriptorThunk implements NoArgFunction {
    private final ResolverContext module;
    private final kotlin.reflect.jvm.internal.impl.descriptors.e descriptor;

    public LazyDescriptorThunk(ResolverContext module, kotlin.reflect.jvm.internal.impl.descriptors.e descriptor) {
        this.module = module;
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return ResolverContexts.computeForDescriptor(module, descriptor);
    }
}
