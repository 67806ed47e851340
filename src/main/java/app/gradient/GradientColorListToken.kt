/*
 * Gson type token that keeps the List<BackgroundGradientColor> element type at runtime.
 */
package app.gradient

import com.fendevan.data.bean.BackgroundGradientColor
import com.google.gson.reflect.TypeToken

class GradientColorListToken : TypeToken<List<BackgroundGradientColor>>()
