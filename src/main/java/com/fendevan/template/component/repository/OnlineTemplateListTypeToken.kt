/*
 * Gson TypeToken for List<OnlineTemplate>, passed to RxCache.load for cached lists.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.google.gson.reflect.TypeToken

internal class OnlineTemplateListTypeToken : TypeToken<List<OnlineTemplate>>()
