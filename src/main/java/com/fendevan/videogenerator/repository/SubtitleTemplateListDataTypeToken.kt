/*
 * Gives Gson the SubtitleTemplateListData type for reading template list JSON.
 */
package com.fendevan.videogenerator.repository

import com.fendevan.data.bean.subtitle.SubtitleTemplateListData
import com.google.gson.reflect.TypeToken

internal class SubtitleTemplateListDataTypeToken : TypeToken<SubtitleTemplateListData>()
