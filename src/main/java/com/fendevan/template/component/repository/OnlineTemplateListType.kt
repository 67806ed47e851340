/*
 * Gson TypeToken that keeps the generic type List<OnlineTemplate?>? so online template lists can
 * be deserialized at runtime.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.google.gson.reflect.TypeToken

class OnlineTemplateListType internal constructor() : TypeToken<List<OnlineTemplate?>?>()
