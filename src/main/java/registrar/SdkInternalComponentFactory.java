package registrar;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

import components.Container;
import components.InstanceFactory;

public final class SdkInternalComponentFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Hands ExecutorSelector a provider for MlKitThreadPool rather than the pool itself.
        return new com.google.mlkit.common.sdkinternal.ExecutorSelector(c.getProvider(MlKitThreadPool.class));
    }
}
