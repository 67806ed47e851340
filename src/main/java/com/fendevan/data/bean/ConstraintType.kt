/*
 * Integer alignment codes for constraints, with a lenient parser.
 */
package com.fendevan.data.bean

enum class ConstraintType(val type: Int) {
    CENTER(0),
    START(1),
    END(2);

    companion object {
        fun parse(type: Int?): ConstraintType {
            // Null or unknown codes, such as 5, fall back to CENTER.
            return values().firstOrNull { it.type == type } ?: CENTER
        }
    }
}
