package com.fendevan.flowmaterial.ui.lanrezo.color

/**
 * Calls openLanreZoManage on the host activity, then is removed from the queue.
 */
object OpenLanreZoManageEffect : LanreZoColorUiEffect()
