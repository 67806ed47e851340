/*
 * Stateless shared function that casts its argument to j and returns
 * FragmentShaderFilter.ShortMapping.map of it; any other type throws ClassCastException.
 */
package app.reflect.mapping;

import app.callback.OneArgFunction;

class ShortTypeMapper implements OneArgFunction {
	public static final ShortTypeMapper INSTANCE = new ShortTypeMapper();

	public ShortTypeMapper() {

	}

	@Override
	public Object invoke(Object p1) {
		return FragmentShaderFilter.ShortMapping.map((kotlin.reflect.jvm.internal.impl.builtins.j)p1);
	}
}
