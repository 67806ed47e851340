package registrar;

import components.Container;
import components.InstanceFactory;

public final class SdkInternalBridgeFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Wraps the container's a_2 instance in a new b_2 on every call.
        return new com.google.mlkit.common.sdkinternal.b_2(c.get(com.google.mlkit.common.sdkinternal.a_2.class));
    }
}
