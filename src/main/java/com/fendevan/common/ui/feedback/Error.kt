/*
 * Names the feedback field found empty: type, description or contact email.
 */
package com.fendevan.common.ui.feedback

enum class Error {
    TypeEmpty,
    DescriptionEmpty,
    ConnectEmailEmpty
}
