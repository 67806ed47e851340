/*
 * Holds a nested enum of six resource kinds, referenced as LinkMapUtils.ResourceType.
 */
package com.fendevan.common.utils

object LinkMapUtils {
    enum class ResourceType {
        Font, Element, Template,
        Creator, Other, Music
    }
}
