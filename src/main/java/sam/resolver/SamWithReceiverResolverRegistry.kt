/*
 * Stores the given resolvers, plus a cache that the storage manager creates when the registry is
 * constructed.
 */
package sam.resolver

import kotlin.reflect.jvm.internal.impl.descriptors.d
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.types.f0_2

class SamWithReceiverResolverRegistry(storageManager: StorageManager, samWithReceiverResolvers: Iterable<Any>) : SamWithReceiverResolver {
    /**
     * Resolvers are held as untyped Any values, so nothing here enforces their type.
     */
    private val samWithReceiverResolvers: Iterable<Any> = samWithReceiverResolvers
    private val cache: b_2<d, f0_2> = storageManager.f()
}
