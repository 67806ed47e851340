package registrar;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import components.Container;
import components.InstanceFactory;
import registry.ModelRegistry;

public final class ModelRegistryFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Builds a new ModelRegistry around the container's MlKitContext on every call.
        return new ModelRegistry(c.get(MlKitContext.class));
    }
}
