/*
 * Combines one check result for each of six material types in a draft into an overall flag, a
 * score map keyed by type, and a score total. All three are computed on each call from the private
 * per-type results, so they stay consistent with each other.
 */
package com.fendevan.template.component.domain

data class CheckDraftContainsUnofficialMaterialResult(
    private val music: CheckContainsUnofficialMaterialResult = CheckContainsUnofficialMaterialResult(),
    private val font: CheckContainsUnofficialMaterialResult = CheckContainsUnofficialMaterialResult(),
    private val photo: CheckContainsUnofficialMaterialResult = CheckContainsUnofficialMaterialResult(),
    private val video: CheckContainsUnofficialMaterialResult = CheckContainsUnofficialMaterialResult(),
    private val filter: CheckContainsUnofficialMaterialResult = CheckContainsUnofficialMaterialResult(),
    private val soundEffect: CheckContainsUnofficialMaterialResult = CheckContainsUnofficialMaterialResult(),
) {
    /**
     * True when the music, font, photo, video or filter result has its flag set; it reads no
     * scores.
     */
    fun hasUnofficialMaterial(): Boolean = music.containsUnofficialMaterial ||
            font.containsUnofficialMaterial ||
            photo.containsUnofficialMaterial ||
            video.containsUnofficialMaterial ||
            filter.containsUnofficialMaterial

    /**
     * Keys are fixed strings, one per type, with soundEffect reported as "sound_effect"; types
     * never checked keep the default score 0.
     */
    fun getUnofficialMaterialScores(): Map<String, Int> = mapOf(
        "music" to music.score,
        "font" to font.score,
        "photo" to photo.score,
        "video" to video.score,
        "filter" to filter.score,
        "sound_effect" to soundEffect.score
    )

    /**
     * Sums all six scores, for example music 2 and font 1 with the rest 0 gives 3.
     */
    fun getTotalScore(): Int = music.score +
            font.score +
            photo.score +
            video.score +
            filter.score +
            soundEffect.score
}
