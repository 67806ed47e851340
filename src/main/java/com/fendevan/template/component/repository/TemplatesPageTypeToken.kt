/*
 * Gson TypeToken for TemplatesPage, used to load the user page cache.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.TemplatesPage
import com.google.gson.reflect.TypeToken

internal class TemplatesPageTypeToken : TypeToken<TemplatesPage>()
