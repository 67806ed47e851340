/*
 * Gson token for List<BuiltinFilterInfoGroup>, the same type as BuiltinFilterGroupListTypeToken.
 */
package com.fendevan.videogenerator.filter

import com.fendevan.data.bean.filter.BuiltinFilterInfoGroup
import com.google.gson.reflect.TypeToken

class BuiltinFilterGroupListTypeTokenAlt internal constructor() : TypeToken<List<BuiltinFilterInfoGroup>>()
