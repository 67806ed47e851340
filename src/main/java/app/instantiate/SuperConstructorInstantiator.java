/*
 * Creates instances of a class through a constructor that ConstructorFactory builds from that
 * class and the no-argument constructor of the superclass found by ClassUtil.
 */
package app.instantiate;

import java.io.NotSerializableException;
import java.lang.reflect.Constructor;

import org.objenesis.ObjenesisException;

import instantiator.ClassUtil;
import instantiator.Instantiator;

public class SuperConstructorInstantiator<T> implements Instantiator<T> {
	private final Constructor<T> constructor;

	public SuperConstructorInstantiator(Class<T> type) {
		Class superType = ClassUtil.findSuperClass(type);
		Constructor sc;
		try {
			sc = superType.getDeclaredConstructor();
		} catch (NoSuchMethodException e) {
			// A superclass without a no-argument constructor fails here, at construction time, as
			// a NotSerializableException wrapped in an ObjenesisException.
			throw new ObjenesisException(new NotSerializableException(type + " has no suitable superclass constructor"));
		}
		constructor = ConstructorFactory.newConstructor(type, sc);
		// setAccessible lets a private or protected superclass constructor be used.
		constructor.setAccessible(true);
	}

	@Override
	@SuppressWarnings("unchecked")
	public T newInstance() {
		try {
			return constructor.newInstance();
		} catch (Exception e) {
			throw new ObjenesisException(e);
		}
	}
}
