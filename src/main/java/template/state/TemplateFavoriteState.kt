/*
 * Records whether the template with templateId is marked as a favorite.
 */
package template.state

class TemplateFavoriteState(
    val templateId: Int,
    val isFavorite: Boolean
)
