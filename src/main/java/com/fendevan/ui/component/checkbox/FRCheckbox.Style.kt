/*
 * Shape options for the checkbox: rounded corners or a full circle.
 */
package com.fendevan.ui.component.checkbox

enum class `FRCheckbox$Style` {
    ROUND, // 圆角
    CIRCLE, // 圆形
}
