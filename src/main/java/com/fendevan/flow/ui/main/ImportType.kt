/*
 * Lists the import kinds; every ImportResult carries one of these values.
 */
package com.fendevan.flow.ui.main

enum class ImportType {
    PROJECT,
    TEMPLATE,
    FONT,
    IMAGE,
    PROJECT_BY_VN,
    FILTER
}
