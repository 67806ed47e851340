package eventbus

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Registration on the default event bus for screens that may hold no @Subscribe method: EventBus
 * throws for such a class, so it is registered only when it (or a super class) subscribes to
 * something, and only once.
 */
object EventBusHelper {
    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber) && hasSubscriberMethod(subscriber.javaClass)) {
            bus.register(subscriber)
        }
    }

    private fun hasSubscriberMethod(type: Class<*>): Boolean =
        generateSequence(type) { it.superclass }
            .any { c -> c.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) } }
}
