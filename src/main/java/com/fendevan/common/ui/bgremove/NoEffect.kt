/*
 * Payload-free event that serves as the default of the state's uiEffect.
 */
package com.fendevan.common.ui.bgremove

object NoEffect : BgRemoveEvent()
