/*
 * A named receiver context that keeps a class descriptor, which is used only in toString. The
 * receiver type and original context are passed to ReceiverContext.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.name.f
import kotlin.reflect.jvm.internal.impl.types.U_2

class ClassReceiverContext(
    private val classDescriptor: d,
    receiverType: U_2,
    override val name: f?,
    originalContext: TypedContext?
) : ReceiverContext(receiverType, originalContext), NamedContext {

    override fun toString(): String = "$type: Ctx { $classDescriptor }"
}
