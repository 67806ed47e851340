/*
 * Creates instances of a class through a constructor that ConstructorFactory builds from that
 * class and Object's public no-argument constructor.
 */
package app.instantiate;

import java.lang.reflect.Constructor;

import org.objenesis.ObjenesisException;

import instantiator.Instantiator;

public class ObjectConstructorInstantiator<T> implements Instantiator<T> {
	private final Constructor<T> constructor;

	public ObjectConstructorInstantiator(Class<T> type) {
		constructor = ConstructorFactory.newConstructor(type, objectConstructor());
		// Access is switched on once here so that each newInstance call can invoke the
		// constructor.
		constructor.setAccessible(true);
	}

	private static Constructor<Object> objectConstructor() {
		try {
			return Object.class.getConstructor();
		} catch (NoSuchMethodException e) {
			throw new ObjenesisException(e);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public T newInstance() {
		try {
			return constructor.newInstance();
		} catch (Exception e) {
			// Any reflective failure surfaces as an unchecked ObjenesisException.
			throw new ObjenesisException(e);
		}
	}
}
