package com.fendevan.videogenerator.subtitle.subtitles

class CaptionSubtitle : TemplateSubtitle() {
    /**
     * Any value other than 80001 makes isCaptionSubtitle return false.
     */
    var captionType: Int = 80001

    override fun getType(): Int {
        return captionType
    }

    override fun clone(): Any {
        return super.clone()
    }
}
