/*
 * Defines a single, stateless UiEffect instance with no data of its own.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

object EmptyUiEffect : UiEffect()
