package registrar;

import com.google.mlkit.common.sdkinternal.MlKitThreadPool;

import components.Container;
import components.InstanceFactory;

public final class SdkInternalFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Ignores the container; every call returns a fresh MlKitThreadPool with no dependencies.
        return new MlKitThreadPool();
    }
}
