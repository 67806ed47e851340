package registrar;

import com.google.mlkit.common.sdkinternal.j;

import components.Container;
import components.InstanceFactory;

public final class SdkInternalComponentFactory implements InstanceFactory {
    @Override
    public final Object create(Container c) {
        // Hands d a provider for j rather than a j instance itself.
        return new com.google.mlkit.common.sdkinternal.d(c.getProvider(j.class));
    }
}
