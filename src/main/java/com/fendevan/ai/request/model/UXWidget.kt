/*
 * Lists UI control kinds, each with a text id that mostly matches the constant name.
 */
package com.fendevan.ai.request.model

// 定义UI控件枚举
enum class UXWidget(val widget: String) {
    None("none"),
    Prompt("Prompt"),
    Segment("Segment"),
    Size("Size"),
    Ratio("Ratio"),
    Slider("Slider"),
    DropDown("DropDown"),
    PictureSelect("PictureSelect"),
    ColorSelect("ColorSelect"),
    TextField("TextField"),
    /**
     * TextView maps to the text SectionTitle, and None uses lowercase none.
     */
    TextView("SectionTitle"),
    SwitchTextField("SwitchTextField"),
    RandomNumberField("RandomNumberField"),
    Switch("Switch"),
    ColorPalette("ColorPalette"),
    Voice("Voice"),
    SelectTextList("SelectTextList"),
    LocalImageSelect("LocalImageSelect"),
}
