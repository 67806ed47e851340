/*
 * Carries one LocalTemplate; as a plain class, instances compare by reference.
 */
package template.state

import com.fendevan.template.component.model.LocalTemplate

class LocalTemplateState(
    private val template: LocalTemplate
)
