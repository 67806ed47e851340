package com.fendevan.videogenerator.subtitle.subtitles

import com.fendevan.core.subtitle.subtitles.TTSCaptionSubtitle

class CaptionSubtitle : TTSCaptionSubtitle() {
    /**
     * Default type code returned by getType(); unlike fixed types it can be changed per instance.
     * Any value other than 80001 makes isCaptionSubtitle return false.
     */
    var captionType = 80001
    var languageSource = 0

    /**
     * 详细语种
     */
    var languageCode: String = ""
    var captionID: String = ""
    var taskID: String = ""

    override fun getType(): Int {
        return captionType
    }

    /**
     * 是否是双语字幕
     */
    fun isBilingualCaption(): Boolean {
        // languageSource 1 marks a bilingual caption; every other value counts as single-language.
        return languageSource == 1
    }

    /**
     * 是否是相同字幕
     */
    fun isSameCaption(targetCaption: CaptionSubtitle): Boolean {
        return captionID == targetCaption.captionID
    }

    fun isSameCaptionTypeAndLanguageSource(targetCaption: CaptionSubtitle): Boolean {
        // Matches by task, source, type and language mode; captionID is not compared here.
        return this.taskID == targetCaption.taskID &&
                sourceUUID == targetCaption.sourceUUID &&
                captionType == targetCaption.captionType &&
                languageSource == targetCaption.languageSource
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }


}
