/*
 * Subclassing keeps the full List<TextTemplateList> type, which erasure would drop, so Gson can
 * parse it.
 */
package com.fendevan.core.repository

import com.fendevan.data.bean.subtitle.TextTemplateList
import com.google.gson.reflect.TypeToken

internal class TextTemplateListTypeToken : TypeToken<List<TextTemplateList>>()
