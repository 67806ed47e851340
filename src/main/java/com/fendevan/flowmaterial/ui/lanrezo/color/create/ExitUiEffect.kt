/*
 * Another payload-free effect; being an object, every use compares equal.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create

object ExitUiEffect : AddStyleUiEffect()
