/*
 * Creates instances with Unsafe.allocateInstance, which allocates the object without running any
 * constructor, so every field holds its default value. The checked InstantiationException is
 * rethrown as an ObjenesisException.
 */
package app.instantiate;

import org.objenesis.ObjenesisException;

import sun.misc.Unsafe;

import instantiator.Instantiator;
import unsafe.UnsafeAccess;

public class UnsafeInstantiator<T> implements Instantiator<T> {
    private final Unsafe unsafe;
    private final Class<T> type;

    public UnsafeInstantiator(Class<T> type) {
        this.unsafe = UnsafeAccess.getUnsafe();
        this.type = type;
    }

    @Override
    public T newInstance() {
        try {
            return type.cast(unsafe.allocateInstance(type));
        } catch (InstantiationException e) {
            throw new ObjenesisException(e);
        }
    }
}
