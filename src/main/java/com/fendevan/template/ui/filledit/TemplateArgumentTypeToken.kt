/*
 * Keeps the generic TemplateFillEditArgument type available to Gson at runtime.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.template.TemplateFillEditArgument
import com.google.gson.reflect.TypeToken

class TemplateArgumentTypeToken : TypeToken<TemplateFillEditArgument>()
