/*
 * Data class pairing text with an optional voice id; it is the element type of the list that
 * uploadMaterials takes.
 */
package app.dallator

data class QueryTTSCostRequest(
    val text: String,
    val voiceId: String?
)
