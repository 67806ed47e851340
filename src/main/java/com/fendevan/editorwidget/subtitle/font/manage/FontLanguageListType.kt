/*
 * Captures the generic List<FontLanguage> type for reading the cached list.
 */
package com.fendevan.editorwidget.subtitle.font.manage

import com.fendevan.videogenerator.font.FontLanguage
import com.google.gson.reflect.TypeToken

class FontLanguageListType : TypeToken<List<FontLanguage>>()
