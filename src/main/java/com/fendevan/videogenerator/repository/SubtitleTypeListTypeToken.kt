/*
 * Gives Gson the element type of List<TextTemplateList>, which erasure would otherwise lose.
 */
package com.fendevan.videogenerator.repository

import com.fendevan.data.bean.subtitle.TextTemplateList
import com.google.gson.reflect.TypeToken

internal class SubtitleTypeListTypeToken : TypeToken<List<TextTemplateList>>()
