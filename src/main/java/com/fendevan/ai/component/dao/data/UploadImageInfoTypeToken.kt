package com.fendevan.ai.component.dao.data

import com.google.gson.reflect.TypeToken

/**
 * 上传图片信息列表类型令牌
 *
 */
class UploadImageInfoTypeToken internal constructor() : TypeToken<List<UploadImageInfo>>()
