/*
 * Carries one Template; as a plain class, instances compare by reference.
 */
package template.state

import com.fendevan.template.component.model.Template

class TemplateState(val template: Template)
