/*
 * Serializable base for effects; each subclass must supply a mutable integer id.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

import java.io.Serializable

@Keep
abstract class Effect : Serializable {
    abstract var id: Int
}
