/*
 * Gson type token for List<FontLanguage>, letting RxCache.load rebuild the generic list.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.videogenerator.font.FontLanguage
import com.google.gson.reflect.TypeToken

class FontLanguageListTypeToken : TypeToken<List<FontLanguage>>()
