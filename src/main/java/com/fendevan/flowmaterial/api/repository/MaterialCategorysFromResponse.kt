/*
 * Takes the category data out of a wrapped API response and falls back to an empty
 * MaterialCategorys when there is none.
 */
package com.fendevan.flowmaterial.api.repository

import com.fendevan.data.bean.material.MaterialCategorys
import com.fendevan.vlog.base.models.ApiResponse
import network.ResultWrapper

/**
 * 从响应中取出分类数据，没有时返回空的分类
 */
@Suppress("ObjectPrivatePropertyName")
private object MaterialCategorysFromResponse : Function1<ResultWrapper<ApiResponse<MaterialCategorys>>, MaterialCategorys> {

    override fun invoke(p1: ResultWrapper<ApiResponse<MaterialCategorys>>): MaterialCategorys {
        // When either getOrNull or data gives null, a new empty instance is returned, so callers
        // never get null.
        return p1.getOrNull()?.data ?: MaterialCategorys()
    }
}
