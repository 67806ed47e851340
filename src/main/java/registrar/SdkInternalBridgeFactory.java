package registrar;

import components.Container;
import components.InstanceFactory;

public final class SdkInternalBridgeFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Wraps the container's Cleaner in a new CloseGuard.Factory on every call.
        return new com.google.mlkit.common.sdkinternal.CloseGuard.Factory(c.get(com.google.mlkit.common.sdkinternal.Cleaner.class));
    }
}
