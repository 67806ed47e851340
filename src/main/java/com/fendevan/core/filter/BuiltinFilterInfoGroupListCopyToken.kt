/*
 * Gson type token that keeps the List<BuiltinFilterInfoGroup> element type at runtime.
 */
package com.fendevan.core.filter

import com.fendevan.data.bean.filter.BuiltinFilterInfoGroup
import com.google.gson.reflect.TypeToken

internal class BuiltinFilterInfoGroupListCopyToken :
    TypeToken<List<BuiltinFilterInfoGroup>>()
