/*
 * Defines a closed set of actions, each a data class holding one value, so a when over
 * SelectMediaAction needs no else branch.
 */
package com.fendevan.template.ui.selectmedia

import com.fendevan.basebusiness.AITemplateGenerateArgument
import com.fendevan.data.bean.ai.AIGenerateResult
import com.fendevan.template.TemplateFillEditArgument

sealed interface SelectMediaAction {

    /**
     * costCredit is a Float, so fractional credit amounts pass through unchanged.
     */
    data class ShowInsufficientCreditDialog(val costCredit : Float) : SelectMediaAction

    data class GoAiTemplateGenerate(val argument: AITemplateGenerateArgument) : SelectMediaAction

    data class AiGenerateFinish(val aiGenerateResult: AIGenerateResult) : SelectMediaAction

    data class GoTemplateFillEdit(val argument: TemplateFillEditArgument) : SelectMediaAction
}
