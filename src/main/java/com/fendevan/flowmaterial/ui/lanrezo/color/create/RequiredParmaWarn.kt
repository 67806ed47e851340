/*
 * Effect carrying a CreateColorError, compared by value as a data class.
 */
package com.fendevan.flowmaterial.ui.lanrezo.color.create

data class RequiredParmaWarn(val error: CreateColorError) : AddStyleUiEffect()
