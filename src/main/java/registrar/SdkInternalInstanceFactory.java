package registrar;

import components.Container;
import components.InstanceFactory;

public final class SdkInternalInstanceFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Ignores the container and returns whatever a_2.a() yields.
        return com.google.mlkit.common.sdkinternal.a_2.a();
    }
}
