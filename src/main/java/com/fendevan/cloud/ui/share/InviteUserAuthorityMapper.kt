/*
 * Maps scope strings to InviteUserAuthority values and back, matching the three known scopes
 * exactly and case-sensitively.
 */
package com.fendevan.cloud.ui.share

object InviteUserAuthorityMapper {
    fun parseScope(scope: String): InviteUserAuthority {
        return when (scope) {
            "owner" -> InviteUserAuthority.Owner
            "edit" -> InviteUserAuthority.CanEdit
            "view" -> InviteUserAuthority.CanView
            else -> InviteUserAuthority.Default
        }
    }

    fun toScope(authority: InviteUserAuthority): String {
        return when (authority) {
            InviteUserAuthority.Owner -> "owner"
            InviteUserAuthority.CanEdit -> "edit"
            InviteUserAuthority.CanView -> "view"
            // Default is written as view, so parsing that result gives CanView rather than
            // Default.
            InviteUserAuthority.Default -> "view"
        }
    }
}
