/*
 * Enum with three constants for a template auto-fill choice: not determined, agreed, denied.
 */
package com.fendevan.data.bean

enum class TemplateAutoFillStatus {
    TemplateAutoFillStatusNotDetermined,
    TemplateAutoFillStatusAgree,
    TemplateAutoFillStatusDenied
}
