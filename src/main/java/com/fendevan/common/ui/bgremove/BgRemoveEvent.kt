/*
 * Sealed root type that every screen event here, including NoEffect, extends.
 */
package com.fendevan.common.ui.bgremove

sealed class BgRemoveEvent
