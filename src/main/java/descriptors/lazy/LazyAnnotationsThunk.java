/*
 * No-argument function holding a ResolverContext and a g value. On every invoke it passes both to
 * ResolverContexts.computeForAnnotations and returns the result, keeping nothing between calls.
 */
package descriptors.lazy;

import app.callback.NoArgFunction;

class LazyAnnotationsThunk implements NoArgFunction {
    private final ResolverContext module;
    private final kotlin.reflect.jvm.internal.impl.descriptors.annotations.g annotations;

    public LazyAnnotationsThunk(ResolverContext module, kotlin.reflect.jvm.internal.impl.descriptors.annotations.g annotations) {
        this.module = module;
        this.annotations = annotations;
    }

    @Override
    public Object invoke() {
        return ResolverContexts.computeForAnnotations(module, annotations);
    }
}
