package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategorys
import com.fendevan.vlog.base.models.ApiResponse
import com.google.gson.reflect.TypeToken

// Subclass so Gson can read the generic response type
class MaterialCategorysTypeTokenA : TypeToken<ApiResponse<MaterialCategorys>>() {}
