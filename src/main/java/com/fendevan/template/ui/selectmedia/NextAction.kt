package com.fendevan.template.ui.selectmedia

import com.fendevan.basebusiness.AITemplateGenerateArgument
import com.fendevan.data.bean.ai.AIGenerateResult
import com.fendevan.template.TemplateFillEditArgument

/**
 * Where the "next" step of the select-media screen leads, by the screen's type.
 */
sealed interface NextAction {

    /** A template: its slots are filled, the fill editor opens. */
    data class OpenFill(val data: TemplateFillEditArgument) : NextAction

    /** An AI template: generation opens with the picked images. */
    data class OpenAITemplate(val argument: AITemplateGenerateArgument) : NextAction

    /** An AI asset: the picks go back to the caller. */
    data class ReturnResult(val result: AIGenerateResult) : NextAction

    /** The credit balance does not cover the AI template's cost. */
    data class Pay(val amount: Float) : NextAction
}
