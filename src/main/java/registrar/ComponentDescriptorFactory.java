/*
 * Container factory that builds a ComponentSet.Descriptor pairing ManagedModel with a provider for
 * ModelRegistry.
 */
package registrar;

import components.Container;
import components.InstanceFactory;
import manager.ComponentSet;
import manager.ManagedModel;
import registry.ModelRegistry;

public final class ComponentDescriptorFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Passes the container's provider for ModelRegistry rather than a resolved instance.
        return new ComponentSet.Descriptor(ManagedModel.class, c.getProvider(ModelRegistry.class));
    }
}
