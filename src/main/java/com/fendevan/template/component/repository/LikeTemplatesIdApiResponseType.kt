/*
 * Gson TypeToken that captures the full generic type ApiResponse<LikeTemplatesId?>? so responses
 * of that shape can be deserialized despite type erasure.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.reflect.TypeToken

class LikeTemplatesIdApiResponseType internal constructor() : TypeToken<ApiResponse<LikeTemplatesId?>?>()
