/*
 * AddStyleUiEffect that carries a CreateStyleError, and equal errors compare equal.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

data class RequiredParmaWarn(val error: CreateStyleError) : AddStyleUiEffect()
