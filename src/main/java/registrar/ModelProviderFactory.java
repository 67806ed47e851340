package registrar;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import components.Container;
import components.InstanceFactory;
import provider.ModelProvider;

public final class ModelProviderFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Builds a new ModelProvider from the container's MlKitContext on every call.
        return new ModelProvider(c.get(MlKitContext.class));
    }
}
