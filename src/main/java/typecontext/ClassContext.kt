/*
 * Wraps a class descriptor as a typed context. Its type comes from classDescriptor.p(). Equality
 * and hash code use only the descriptor.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.types.f0_2

open class ClassContext(
	final override val classDescriptor: d,
	outerContext: ClassContext?
) : TypedContext, ClassDescriptorHolder {

	/**
	 * A null outer context falls back to this object, so the field is never null.
	 */
	private val outerContext = outerContext ?: this

	private val descriptor = classDescriptor

	override val type: f0_2 get() = classDescriptor.p()

	override fun equals(other: Any?): Boolean {
		// Any object that is not a ClassContext compares as null against the non-null descriptor,
		// which gives false.
		return classDescriptor == (other as? ClassContext)?.classDescriptor
	}

	override fun hashCode(): Int = classDescriptor.hashCode()

	override fun toString(): String = "Class{$type}"
}
