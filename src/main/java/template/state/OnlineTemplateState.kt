/*
 * Carries an OnlineTemplate that callers can read through the template property.
 */
package template.state

import com.fendevan.template.component.repository.model.OnlineTemplate

class OnlineTemplateState(
    val template: OnlineTemplate
)
