/*
 * Stateless shared function that casts its argument to w and returns
 * ImageToImageUiEffect.mapSimple of it; any other argument type throws ClassCastException.
 */
package app.reflect.mapping;

import app.callback.OneArgFunction;

class SimpleDescriptorMapper implements OneArgFunction {
	public static final SimpleDescriptorMapper INSTANCE = new SimpleDescriptorMapper();

	public SimpleDescriptorMapper() {

	}

	@Override
	public Object invoke(Object p1) {
		return ImageToImageUiEffect.mapSimple((kotlin.reflect.jvm.internal.impl.descriptors.w)p1);
	}
}
