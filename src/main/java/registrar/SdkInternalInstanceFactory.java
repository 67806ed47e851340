package registrar;

import components.Container;
import components.InstanceFactory;

public final class SdkInternalInstanceFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Ignores the container and returns whatever Cleaner.create() yields.
        return com.google.mlkit.common.sdkinternal.Cleaner.create();
    }
}
