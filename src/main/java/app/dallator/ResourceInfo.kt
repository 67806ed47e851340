/*
 * Identifies a resource by a required id and name, plus optional thumbnail and icon URLs.
 */
package app.dallator

interface ResourceInfo {
    fun getId(): String
    fun getName(): String
    fun getThumbnail(): String?
    fun getIconUrl(): String?
}
