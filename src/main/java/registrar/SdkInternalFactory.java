package registrar;

import com.google.mlkit.common.sdkinternal.j;

import components.Container;
import components.InstanceFactory;

public final class SdkInternalFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Ignores the container; every call returns a fresh j with no dependencies.
        return new j();
    }
}
