package com.fendevan.flowmaterial.ui.lanrezo.color

/**
 * Calls exitLanreZo on the host activity, then is removed from the queue.
 */
object ExitLanreZoEffect : LanreZoColorUiEffect()
