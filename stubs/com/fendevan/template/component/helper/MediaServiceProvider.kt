// Stand-in for the companion app's project parser (outside code, not in this tree).
// TemplateParseHelper's private parseTemplateData step calls it; this stand-in parses nothing
// and says so: the result has parsed = false and no audio entity, so nothing is copied.
package com.fendevan.template.component.helper

class VntParseResult(val parsed: Boolean, val projectAudioEntity: VntProjectAudioEntity?)

class VntProjectAudioEntity(val audioTuningMap: Map<String, Any>?)

class VntParseService {
    @Suppress("UNUSED_PARAMETER")
    fun parseVntByVntJsonData(projectId: String?, type: Int, name: String?, json: String): VntParseResult =
        VntParseResult(parsed = false, projectAudioEntity = null)
}

class MediaServiceProvider private constructor() {
    private val vntParseService = VntParseService()

    fun getVntParseService(): VntParseService = vntParseService

    companion object {
        @JvmField
        val INSTANCE = MediaServiceProvider()
    }
}
