/*
 * Gson TypeToken that keeps the generic ApiResponse<LikeTemplatesId> type available at runtime.
 */
package com.fendevan.template.component.repository

import com.fendevan.template.component.repository.model.LikeTemplatesId
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.reflect.TypeToken

private class LikeTemplatesIdTypeToken : TypeToken<ApiResponse<LikeTemplatesId>>()
