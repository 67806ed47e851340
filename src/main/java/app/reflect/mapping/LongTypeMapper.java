/*
 * Stateless shared function that casts its argument to j and returns
 * FragmentShaderFilter.LongMapping.map of it; other types throw ClassCastException.
 */
package app.reflect.mapping;

import app.callback.OneArgFunction;

class LongTypeMapper implements OneArgFunction {
	public static final LongTypeMapper INSTANCE = new LongTypeMapper();

	public LongTypeMapper() {

	}

	@Override
	public Object invoke(Object p1) {
		return FragmentShaderFilter.LongMapping.map((kotlin.reflect.jvm.internal.impl.builtins.j)p1);
	}
}
