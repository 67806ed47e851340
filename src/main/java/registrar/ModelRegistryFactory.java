package registrar;

import com.google.mlkit.common.sdkinternal.i;

import components.Container;
import components.InstanceFactory;
import registry.ModelRegistry;

public final class ModelRegistryFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Builds a new ModelRegistry around the container's i instance on every call.
        return new ModelRegistry(c.get(i.class));
    }
}
