/*
 * Container factory that gathers every registered ComponentSet.Descriptor into a new ComponentSet.
 */
package registrar;

import java.util.Set;

import components.Container;
import components.InstanceFactory;
import manager.ComponentSet;

public final class ComponentSetFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // setOf collects all descriptors bound in the container; the set is raw-typed.
        Set components = c.setOf(ComponentSet.Descriptor.class);
        return new ComponentSet(components);
    }
}
