/*
 * Captures SubtitleTemplateListData as a Gson TypeToken so JSON can be parsed into it.
 */
package com.fendevan.core.repository

import com.fendevan.data.bean.subtitle.SubtitleTemplateListData
import com.google.gson.reflect.TypeToken

internal class AssetDeliveryTemplateListTypeToken : TypeToken<SubtitleTemplateListData>()
