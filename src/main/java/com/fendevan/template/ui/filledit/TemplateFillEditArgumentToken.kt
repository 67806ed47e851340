/*
 * Gson TypeToken subclass that captures TemplateFillEditArgument's type so Gson can read it at
 * runtime.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.template.TemplateFillEditArgument
import com.google.gson.reflect.TypeToken

class TemplateFillEditArgumentToken : TypeToken<TemplateFillEditArgument>()
