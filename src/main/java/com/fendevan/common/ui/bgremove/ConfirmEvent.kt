/*
 * Singleton BgRemoveEvent case with no payload, compared by identity.
 */
package com.fendevan.common.ui.bgremove

object ConfirmEvent : BgRemoveEvent()
