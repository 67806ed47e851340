package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.TemplateSpecification
import com.google.gson.reflect.TypeToken

/**
 * TemplateSpecification 的 TypeToken
 */
internal class TemplateSpecificationListTypeToken : TypeToken<List<TemplateSpecification>>()
