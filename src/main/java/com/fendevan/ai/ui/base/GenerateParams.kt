/*
 * Request options saying whether credit use is forced and whether an ad is used.
 */
package com.fendevan.ai.ui.base

open class GenerateParams(
    open val forceUseCredit: Boolean,
    open val useAD: Boolean
)
