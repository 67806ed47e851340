/*
 * Stateless shared function that casts its argument to w and returns
 * ImageToImageUiEffect.mapParameter of it; any other argument type throws ClassCastException.
 */
package app.reflect.mapping;

import app.callback.OneArgFunction;

class ParameterDescriptorMapper implements OneArgFunction {
	public static final ParameterDescriptorMapper INSTANCE = new ParameterDescriptorMapper();

	public ParameterDescriptorMapper() {

	}

	@Override
	public Object invoke(Object p1) {
		return ImageToImageUiEffect.mapParameter((kotlin.reflect.jvm.internal.impl.descriptors.w)p1);
	}
}
