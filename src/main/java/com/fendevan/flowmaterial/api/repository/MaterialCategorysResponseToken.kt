/*
 * Gson type token that keeps the full generic ApiResponse<MaterialCategorys> type for
 * deserialization.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategorys
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.reflect.TypeToken

class MaterialCategorysResponseToken : TypeToken<ApiResponse<MaterialCategorys>>()
