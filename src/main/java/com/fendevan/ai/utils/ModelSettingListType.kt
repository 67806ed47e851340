/*
 * Captures List<AIAppModelSetting> as a Gson type for deserializing setting lists.
 */
package com.fendevan.ai.utils

import com.fendevan.data.bean.ai.AIAppModelSetting
import com.google.gson.reflect.TypeToken

internal class ModelSettingListType : TypeToken<List<AIAppModelSetting>>()
