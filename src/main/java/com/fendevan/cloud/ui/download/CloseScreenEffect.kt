/*
 * Declares a stateless singleton subtype of the sealed UiEffect hierarchy, matched by identity.
 */
package com.fendevan.cloud.ui.download

object CloseScreenEffect : UiEffect()
