package com.fendevan.template.ui.publish

import app.dallator.PremiumGate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.ui.share.create.CreateSelfVNCodeArgument

/**
 * GoToShareQrCode and FailedReason carry data; every other event is a stateless singleton.
 */
sealed class PublishEvent {

    object BackEvent : PublishEvent()

    object RetryEvent : PublishEvent()

    object ClearEvent : PublishEvent()

    data class GoToShareQrCode(val argument: CreateSelfVNCodeArgument) :
        PublishEvent()

    object ReloadEvent : PublishEvent()

    object CancelEvent : PublishEvent()

    object DismissEvent : PublishEvent()

    data class FailedReason(val reason: String) : PublishEvent()
}

/** Sent when the publish check is done, whatever its result. */
object CheckBriefFileIfPublicEvent : PublishEvent()

/** One event of the publish screen, handed out once. */
data class PublishTemplateEffect(val value: PublishEvent)

/** Answer of an asynchronous yes/no check. */
interface CompletionHandler<T> {
    fun onResponse(data: T?)
    fun onFailed(throwable: Throwable)
}

/** Publishing to the market is for members: a member is answered yes, anyone else fails. */
fun PremiumGate.canPublish(template: LocalTemplate, handler: CompletionHandler<Boolean>) {
    if (isPremium()) handler.onResponse(true) else handler.onFailed(IllegalStateException("premium required"))
}
