package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.OnlineTemplate
import com.google.gson.reflect.TypeToken

/**
 * OnlineTemplate 的 TypeToken
 */
internal class OnlineTemplateListType : TypeToken<List<OnlineTemplate>>()
