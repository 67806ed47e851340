package app.gradient

import com.fendevan.data.bean.BackgroundGradientColor
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the generic List<BackgroundGradientColor> type at runtime, so Gson can build
 * elements of that class.
 */
class GradientColorListType : TypeToken<List<BackgroundGradientColor>>()
