/*
 * Sealed base class, so a when over its subclasses must cover every case.
 */
package com.fendevan.flowmaterial.ui.lanrezo.style

sealed class LanreZoStyleUiEffect
