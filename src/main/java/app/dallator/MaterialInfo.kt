/*
 * Read-only view of a material: optional title, a duration in seconds, and optional cover and
 * preview URLs.
 */
package app.dallator

interface MaterialInfo {
    fun getTitle(): String?
    fun getDurationSeconds(): Int
    fun getCoverUrl(): String?
    fun getPreviewUrl(): String?
}
