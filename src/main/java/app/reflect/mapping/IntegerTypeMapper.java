/*
 * Stateless shared function that casts its argument to j and returns
 * FragmentShaderFilter.IntegerMapping.map of it; any other type throws ClassCastException.
 */
package app.reflect.mapping;

import app.callback.OneArgFunction;

class IntegerTypeMapper implements OneArgFunction {
	public static final IntegerTypeMapper INSTANCE = new IntegerTypeMapper();

	public IntegerTypeMapper() {

	}

	@Override
	public Object invoke(Object p1) {
		return FragmentShaderFilter.IntegerMapping.map((kotlin.reflect.jvm.internal.impl.builtins.j)p1);
	}
}
