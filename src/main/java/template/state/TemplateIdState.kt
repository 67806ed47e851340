/*
 * Carries a template id as an Int; as a plain class, equality is by reference.
 */
package template.state

class TemplateIdState(
    private val id: Int
)
