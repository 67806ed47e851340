/*
 * Stateless shared function that casts its argument to w and returns ImageToImageUiEffect.mapField
 * of it; any other argument type throws ClassCastException.
 */
package app.reflect.mapping;

import app.callback.OneArgFunction;

class FieldDescriptorMapper implements OneArgFunction {
	public static final FieldDescriptorMapper INSTANCE = new FieldDescriptorMapper();

	public FieldDescriptorMapper() {

	}

	@Override
	public Object invoke(Object p1) {
		return ImageToImageUiEffect.mapField((kotlin.reflect.jvm.internal.impl.descriptors.w)p1);
	}
}
