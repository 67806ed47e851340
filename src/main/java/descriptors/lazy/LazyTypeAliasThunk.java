/*
 * No-argument function holding a TypeAliasContainer and a LayerItemHolderModel. Each invoke passes
 * both to TypeAliasContainer.computeTypeAlias and returns the result, without caching it.
 */
package descriptors.lazy;

import app.callback.NoArgFunction;
import app.reflect.checks.LayerItemHolderModel;

class LazyTypeAliasThunk implements NoArgFunction {
    private final TypeAliasContainer container;
    private final LayerItemHolderModel typeInfo;

    public LazyTypeAliasThunk(TypeAliasContainer container, LayerItemHolderModel typeInfo) {
        this.container = container;
        this.typeInfo = typeInfo;
    }

    @Override
    public Object invoke() {
        return TypeAliasContainer.computeTypeAlias(container, typeInfo);
    }
}
