/*
 * Serializable element base: mutable id, nullable keyframe animation and a read-only effect id.
 */
package com.fendevan.data.bean.subtitle

import androidx.annotation.Keep

import java.io.Serializable

@Keep
abstract class Element : Serializable {
    abstract var id: Int
    abstract var keyframeAnimation: ElementKeyframeAnimation?
    abstract val effectId: Int
}
