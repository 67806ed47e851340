package com.fendevan.template.ui.publish

import com.fendevan.template.ui.share.create.CreateSelfVNCodeArgument

/**
 * Only GoToShareQrCode carries data; every other event is a stateless singleton.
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
}
