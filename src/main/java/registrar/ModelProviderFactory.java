package registrar;

import com.google.mlkit.common.sdkinternal.i;

import components.Container;
import components.InstanceFactory;
import provider.ModelProvider;

public final class ModelProviderFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Builds a new ModelProvider from the container's i instance on every call.
        return new ModelProvider(c.get(i.class));
    }
}
