/*
 * Kinds of media selection; the argument parcels one by its name.
 */
package com.fendevan.template.ui.selectmedia

enum class SelectTemplateMediaType {

    TEMPLATE,
    AI_TEMPLATE,
    AI_ASSET

}
