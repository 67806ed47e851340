package com.fendevan.ai.ui.base

/**
 * The screens an AI kit activity swaps in its content area; the activity keeps their order as its
 * back stack (AIBaseMvRxActivityWithBinding.fragmentTags).
 */
enum class FragmentTag {
    GenerateConfig,
    Generating,
    GenerateSuccess,
    GenerateHistory
}
