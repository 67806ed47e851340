/*
 * Lists request parameter names, each holding the exact key text it stands for.
 */
package com.fendevan.ai.request.model

enum class AIParamName(val paramName: String) {
    Prompt("prompt"),
    Size("size"),
    Number("number"),
    TemplateId("templateId"),
    Style("style"),
    Ratio("ratio"),
    Colors("colors"),
    PromptLanguage("promptLanguage"),
    VoiceId("voice_id"),
    ChildName("child_name"),
    TopicBackground("topic_background"),
    NumImages("num_images"),
}
