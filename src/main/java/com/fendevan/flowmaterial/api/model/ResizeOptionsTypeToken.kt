/*
 * Gson type token that lets fromJson produce ResizeOptions objects.
 */
package com.fendevan.flowmaterial.api.model

import com.google.gson.reflect.TypeToken

class ResizeOptionsTypeToken : TypeToken<ResizeOptions>() {
}
