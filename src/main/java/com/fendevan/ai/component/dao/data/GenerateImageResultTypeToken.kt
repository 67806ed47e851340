package com.fendevan.ai.component.dao.data

import com.google.gson.reflect.TypeToken

/**
 * 生成图片结果信息列表类型令牌
 *
 */
class GenerateImageResultTypeToken internal constructor() : TypeToken<List<GenerateImageResultInfo>>()
