/*
 * Gson type token for List<OldBuiltinFilterInfo>, keeping the element type at runtime.
 */
package com.fendevan.videogenerator.filter

import com.fendevan.data.bean.filter.OldBuiltinFilterInfo
import com.google.gson.reflect.TypeToken

class OldBuiltinFilterInfoListTypeToken internal constructor() : TypeToken<List<OldBuiltinFilterInfo>>()
