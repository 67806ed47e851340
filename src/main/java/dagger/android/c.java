package dagger.android;

import java.util.Map;

import inject.Provider;

/** Creates {@link DispatchingAndroidInjector} instances. */
public final class c<T> implements dagger.internal.c<DispatchingAndroidInjector<T>> {
    /**
     * Both maps go unchanged into the new injector. One is keyed by class, the other by string.
     */
    public static <T> DispatchingAndroidInjector<T> a(
            Map<Class<?>, Provider<b_2.a_2<?>>> classKeyedFactories,
            Map<String, Provider<b_2.a_2<?>>> stringKeyedFactories) {
        return new DispatchingAndroidInjector<>(classKeyedFactories, stringKeyedFactories);
    }
}
