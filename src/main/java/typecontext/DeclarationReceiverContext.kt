/*
 * A named receiver context tied to a declaration descriptor, which is public here. The receiver
 * type and original context are passed to ReceiverContext.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.name.f
import kotlin.reflect.jvm.internal.impl.types.U_2

class DeclarationReceiverContext constructor(
    val declarationDescriptor: a_2,
    receiverType: U_2,
    override val name: f?,
    originalContext: TypedContext?
) : ReceiverContext(receiverType, originalContext), NamedContext {

    /**
     * Only the descriptor is printed; the name and type are left out.
     */
    override fun toString(): String = "Cxt { $declarationDescriptor }"
}
