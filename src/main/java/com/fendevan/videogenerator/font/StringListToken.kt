/*
 * Keeps the generic type List<String> so Gson can deserialize a list of strings.
 */
package com.fendevan.videogenerator.font

import com.google.gson.reflect.TypeToken

class StringListToken internal constructor() : TypeToken<List<String>>()
