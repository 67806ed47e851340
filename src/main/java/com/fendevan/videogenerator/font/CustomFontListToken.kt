/*
 * Keeps the generic type List<CustomFont> so Gson can deserialize a list of custom fonts.
 */
package com.fendevan.videogenerator.font

import com.fendevan.data.bean.CustomFont
import com.google.gson.reflect.TypeToken

class CustomFontListToken internal constructor() : TypeToken<List<CustomFont>>()
