/*
 * Names the two values CreateSelfVNCodeArgument.type can take.
 */
package com.fendevan.template.ui.share.create

enum class CreateSelfVNCodeType {
    TEMPLATE, FILTER
}
