/*
 * Three template fill modes, with UNKNOWN first at ordinal zero.
 */
package com.fendevan.template

enum class TemplateFillType {
    UNKNOWN, REPLACE_ALL, REPLACE_CURRENT
}
