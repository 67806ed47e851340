/*
 * Gives Gson the SubtitleTemplateListData type, which it reads from this subclass's generic
 * supertype.
 */
package com.fendevan.core.repository

import com.fendevan.data.bean.subtitle.SubtitleTemplateListData
import com.google.gson.reflect.TypeToken

internal class SubtitleTemplateListTypeToken : TypeToken<SubtitleTemplateListData>()
