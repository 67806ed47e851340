/*
 * Names six value types a parameter may have, with their texts.
 */
package com.fendevan.ai.request.model

enum class ParamType(val type: String) {
    StringType("String"),
    IntType("Int"),
    LongType("Long"),
    FloatType("Float"),
    DoubleType("Double"),
    Bool("Bool")
}
