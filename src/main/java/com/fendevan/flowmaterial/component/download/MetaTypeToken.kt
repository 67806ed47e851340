/*
 * Captures the Meta type so Gson can parse subtitle meta JSON.
 */
package com.fendevan.flowmaterial.component.download

import com.fendevan.data.bean.subtitle.Meta
import com.google.gson.reflect.TypeToken

internal class MetaTypeToken : TypeToken<Meta>()
