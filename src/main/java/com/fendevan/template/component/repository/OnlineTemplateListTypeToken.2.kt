/*
 * Gives Gson the generic type for parsing a list of online templates.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.google.gson.reflect.TypeToken

class OnlineTemplateListTypeToken : TypeToken<List<OnlineTemplate>>()
